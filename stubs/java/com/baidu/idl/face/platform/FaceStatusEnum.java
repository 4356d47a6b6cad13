/*
 * Stand-in for Baidu face liveness (com.baidu.idl.face.platform), which no registry serves: how a
 * liveness check ended.
 */
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout
}
