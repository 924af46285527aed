/*
 * Serializable holder for one label's print settings: a scale factor, an ordered list of block
 * parameters and an RFID command string.
 */
package com.ixvodor.wewinprinter_api;

import java.io.Serializable;
import java.util.ArrayList;

public class ixvodorPrinterLabelParamHelper implements Serializable {
private static final long serialVersionUID = 1L;//序列化标识
    //缩放倍数 默认为1
    private float scaleMultiple =1;
    //block 参数集合
    private ArrayList<ixvodorPrinterBlockParamHelper> blockParamList =new ArrayList<ixvodorPrinterBlockParamHelper>();
    //RFID 命令
    private String rfidString="";

    public ixvodorPrinterLabelParamHelper()
    {}

    /**
     * Returns the live list, so changes made by the caller affect this object.
     */
    public ArrayList<ixvodorPrinterBlockParamHelper> getBlockParamList() {
        return blockParamList;
    }

    public String getRfidString() {
        return rfidString;
    }

    public float getScaleMultiple() {
        return scaleMultiple;
    }

    /**
     * Appends rather than replaces, so each call adds one more block, in call order. Duplicates
     * and null are added as given.
     */
    public void setBlockParam(ixvodorPrinterBlockParamHelper blockParamHelper) {
        this.blockParamList.add(blockParamHelper);
    }

    public void setRfidString(String rfidString) {
        this.rfidString = rfidString;
    }

    public void setScaleMultiple(float scaleMultiple) {
        // A value of zero or less is ignored, and the previous scale (initially 1) stays in place.
        if(scaleMultiple<=0){return;}
        this.scaleMultiple = scaleMultiple;
    }
}
