/*
 * Stand-in for Baidu face liveness (com.baidu.idl.face.platform), which no registry serves: the
 * actions a liveness check can ask of the user.
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadLeftOrRight
}
