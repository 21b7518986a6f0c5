/*
 * Holds the fields of one case record as strings, with plain getters and setters and Java
 * serialization enabled. It also has one text helper, mStrLegth, which breaks a string into lines
 * of at most 19 characters. No setter validates or converts its input, so any field may be null.
 */
package com.calrira.app.zhfj.bean;

import java.io.Serializable;

/**
 * @file SimpleProce.java
 * @brief 简单流程信息
 */
public class SimpleProce implements Serializable {

    /**
     * A fixed value keeps instances serialized earlier readable after compatible changes to the
     * class; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = -3274692929332619641L;

    /**
     * Static, so it is not part of the serialized state.
     */
    public static final String TAG = "SimpleProce";

    private String undTime;

    /* 文件编号 */
    private String id;
    /* 当事人 */
    private String style;

    /* 案件信息，用于传入下个流程的页面，需要的传递参数 */
    private String styleNo;
    /* 收文日期 */
    private String chuDate;
    /* 案由 */
    private String pareshed;
    /* 地址 */
    private String addr;
    /* 联系电话 */
    private String tele;
    private String casenature;
    private String punishment;
    /*处罚依据*/
    private String legalTerms;
    private String decAddress;
    private String chuMoney;
    private String undSig;
    private String leg;
    //身份证
    private String identificationNum;
    //性别
    private String gender;
    //地址
    private String address;
    //通知时间
    private String notictime;
    private String xgTime;
    //区域
    private String demoArea;
    //缴款方式
    private String collofPayments;

    private String hand1;

    private String licensenumber;

    private String licensenumber1;

    /**
     * Each accessor below reads or writes one field directly; a getter returns null for any field
     * never set.
     */
    public String getUndTime() {
        return undTime;
    }

    public void setUndTime(String undTime) {
        this.undTime = undTime;
    }

    public String getLeg() {
        return leg;
    }

    public void setLeg(String leg) {
        this.leg = leg;
    }

    public String getIdentificationNum() {
        return identificationNum;
    }

    public void setIdentificationNum(String identificationNum) {
        this.identificationNum = identificationNum;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNotictime() {
        return notictime;
    }

    public void setNotictime(String notictime) {
        this.notictime = notictime;
    }

    public String getXgTime() {
        return xgTime;
    }

    public void setXgTime(String xgTime) {
        this.xgTime = xgTime;
    }

    public String getDemoArea() {
        return demoArea;
    }

    public void setDemoArea(String demoArea) {
        this.demoArea = demoArea;
    }

    public String getCollofPayments() {
        return collofPayments;
    }

    public void setCollofPayments(String collofPayments) {
        this.collofPayments = collofPayments;
    }

    public String getStyleNo() {
        return styleNo;
    }

    public void setStyleNo(String styleNo) {
        this.styleNo = styleNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getChuDate() {
        return chuDate;
    }

    public void setChuDate(String chuDate) {
        this.chuDate = chuDate;
    }


    public String getPareshed() {
        return pareshed;
    }

    public void setPareshed(String pareshed) {
        this.pareshed = pareshed;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public String getCasenature() {
        return casenature;
    }

    public void setCasenature(String casenature) {
        this.casenature = casenature;
    }

    public String getPunishment() {
        return punishment;
    }

    public void setPunishment(String punishment) {
        this.punishment = punishment;
    }

    public String getLegalTerms() {
        return legalTerms;
    }

    public void setLegalTerms(String legalTerms) {
        this.legalTerms = legalTerms;
    }

    public String getDecAddress() {
        return decAddress;
    }

    public void setDecAddress(String decAddress) {
        this.decAddress = decAddress;
    }

    public String getChuMoney() {
        return chuMoney;
    }

    public void setChuMoney(String chuMoney) {
        this.chuMoney = chuMoney;
    }

    public String getUndSig() {
        return undSig;
    }

    public void setUndSig(String undSig) {
        this.undSig = undSig;
    }

    public String getLicensenumber() {
        return licensenumber;
    }

    public void setLicensenumber(String licensenumber) {
        this.licensenumber = licensenumber;
    }

    public String getHand1() {
        return hand1;
    }

    public void setHand1(String hand1) {
        this.hand1 = hand1;
    }

    public String getLicensenumber1() {
        return licensenumber1;
    }

    public void setLicensenumber1(String licensenumber1) {
        this.licensenumber1 = licensenumber1;
    }

    // 按每段最多19个字符切分字符串，每段后加换行
    public String mStrLegth(String mStr) {
        int mStrLenght = 19; // 每段的最大字数
        int number;
        String retrunStr = "";

        // Inputs of 0 to 18 characters come back as one line with a newline added, so an empty
        // string becomes "\n"; a null input throws NullPointerException here.
        if (mStr.length() < (mStrLenght)) {
            retrunStr = mStr + "\n";
            return retrunStr;
        }
        // Line count, rounded up: 38 characters give 38 % 19 == 0 and so 2 lines, while 40 give 40
        // / 19 + 1 = 3 lines; exactly 19 characters reaches this point and yields 1 line.
        number = mStr.length() % (mStrLenght) == 0 ? mStr.length() / (mStrLenght)
                : mStr.length() / (mStrLenght) + 1;
        for (int i = 0; i < number; i++) {
            // On the last pass the end index is the full length, so the last piece takes whatever
            // remains; for 40 characters the passes end at 19, 38 and 40, giving pieces of 19, 19
            // and 2 characters.
            int k = (i + 1) == number ? mStr.length() : (i + 1) * (mStrLenght);
            // All three branches cut the same range, since on the first pass i is 0 and
            // substring(i, k) starts where i * 19 would.
            if (i == 0) {
                retrunStr += mStr.substring(i, k) + "\n";
            } else if (i == number - 1) {
                retrunStr += mStr.substring(i * (mStrLenght), k) + "\n";
            } else {
                retrunStr += mStr.substring(i * (mStrLenght), k) + "\n";
            }
        }
        // Every piece, the last one included, ends with "\n", so the result always ends in a
        // newline.
        return retrunStr;
    }


    @Override
    public String toString() {
        // Only the fields listed here are printed; undTime, styleNo, leg, identificationNum,
        // gender, address, notictime, xgTime, demoArea and collofPayments do not appear.
        return "SimpleProce [id=" + id + ", style=" + style + ", chuDate="
                + chuDate + ", pareshed=" + pareshed
                + ", addr=" + addr + ", tele=" + tele + ", casenature="
                + casenature + ", punishment=" + punishment + ", legalTerms="
                + legalTerms + ", decAddress=" + decAddress + ", chuMoney="
                + chuMoney + ", undSig=" + undSig + ", licensenumber=" + licensenumber
                + ", hand1=" + hand1 + ", licensenumber1="
                + licensenumber1 + "]";
    }
}
