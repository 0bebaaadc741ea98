/*
 * Carries two flags, each false until its setter runs, that BaseFactory.needCheckImg returns
 * inside a ResultBean to steer image checking and compression.
 */
package com.common.theone.https.entity;

/**
 * 检验上传图片流程的压缩和校验是否开启
 */
public class CheckParams {

    private boolean checkFlag;

    private boolean compressFlag;

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public boolean isCompressFlag() {
        return compressFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public void setCompressFlag(boolean compressFlag) {
        this.compressFlag = compressFlag;
    }
}
