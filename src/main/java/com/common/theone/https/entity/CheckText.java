/*
 * Pairs a text with a scene code, the same two values BaseFactory.checkText sends; there is no
 * no-argument constructor, so both must be given at creation.
 */
package com.common.theone.https.entity;

public class CheckText {

    private String txt;

    private String sceneCode;

    public CheckText(String txt, String sceneCode) {
        this.txt = txt;
        this.sceneCode = sceneCode;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public String getTxt() {
        return txt;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
