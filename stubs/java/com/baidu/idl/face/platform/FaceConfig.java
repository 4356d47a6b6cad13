/*
 * Stand-in for Baidu face liveness (com.baidu.idl.face.platform), which no registry serves: the
 * settings of the face detector. The stand-in's camera makes its frame without a detector, so
 * they are kept and not read.
 */
package com.baidu.idl.face.platform;

import java.util.List;

public class FaceConfig {

    private List<LivenessTypeEnum> livenessTypeList;
    private boolean livenessRandom;
    private float blurnessValue;
    private float brightnessValue;
    private int cropFaceValue;
    private int headPitchValue;
    private int headRollValue;
    private int headYawValue;
    private int minFaceSize;
    private float notFaceValue;
    private float occlusionValue;
    private boolean checkFaceQuality;
    private int faceDecodeNumberOfThreads;

    public void setLivenessTypeList(List<LivenessTypeEnum> list) {
        livenessTypeList = list;
    }

    public void setLivenessRandom(boolean random) {
        livenessRandom = random;
    }

    public void setBlurnessValue(float value) {
        blurnessValue = value;
    }

    public void setBrightnessValue(float value) {
        brightnessValue = value;
    }

    public void setCropFaceValue(int value) {
        cropFaceValue = value;
    }

    public void setHeadPitchValue(int value) {
        headPitchValue = value;
    }

    public void setHeadRollValue(int value) {
        headRollValue = value;
    }

    public void setHeadYawValue(int value) {
        headYawValue = value;
    }

    public void setMinFaceSize(int value) {
        minFaceSize = value;
    }

    public void setNotFaceValue(float value) {
        notFaceValue = value;
    }

    public void setOcclusionValue(float value) {
        occlusionValue = value;
    }

    public void setCheckFaceQuality(boolean check) {
        checkFaceQuality = check;
    }

    public void setFaceDecodeNumberOfThreads(int threads) {
        faceDecodeNumberOfThreads = threads;
    }
}
