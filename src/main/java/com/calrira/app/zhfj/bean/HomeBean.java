/*
 * Groups values that are read together: a string array, a list of string-keyed string maps, a list
 * of ToolItemBean entries and two nested statistics holders. Every getter hands back the stored
 * reference itself and every setter replaces it, so nothing is copied or checked. The two nested
 * classes are inner rather than static classes, so each instance must be created through an
 * existing HomeBean.
 */
package com.calrira.app.zhfj.bean;

import java.util.List;
import java.util.Map;

/**
 * @file HomeBean.java
 * @brief 首页标题和列表显示
 */
public class HomeBean {
    /* 轮播图列表 */
    private String[] bannerList;
    /* 通知 */
    private List<Map<String, String>> noticeList;
    /* 快捷工具列表 */
    private List<ToolItemBean> toolList;
    /* 首页底部统计数据 */
    private StatisticsData statisticsBottomMap;
    /* 首页案件统计和待处理任务 */
    private StatisticsCase statisticsCenterMap;

    /**
     * The returned array is the one held here, so writes into it change this bean's contents.
     */
    public String[] getBannerList() {
        return bannerList;
    }

    public void setBannerList(String[] bannerList) {
        this.bannerList = bannerList;
    }

    public List<Map<String, String>> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<Map<String, String>> noticeList) {
        this.noticeList = noticeList;
    }

    public List<ToolItemBean> getToolList() {
        return toolList;
    }

    public void setToolList(List<ToolItemBean> toolList) {
        this.toolList = toolList;
    }

    public StatisticsData getStatisticsBottomMap() {
        return statisticsBottomMap;
    }

    public void setStatisticsBottomMap(StatisticsData statisticsBottomMap) {
        this.statisticsBottomMap = statisticsBottomMap;
    }

    public StatisticsCase getStatisticsCenterMap() {
        return statisticsCenterMap;
    }

    public void setStatisticsCenterMap(StatisticsCase statisticsCenterMap) {
        this.statisticsCenterMap = statisticsCenterMap;
    }

    //案件统计和待处理任务
    public class StatisticsCase {
        /**
         * Both counters read 0 until set.
         */
        private int todayAdd;
        private int weekTotal;

        public int getTodayAdd() {
            return todayAdd;
        }

        public void setTodayAdd(int todayAdd) {
            this.todayAdd = todayAdd;
        }

        public int getWeekTotal() {
            return weekTotal;
        }

        public void setWeekTotal(int weekTotal) {
            this.weekTotal = weekTotal;
        }
    }

    //首页底部统计数据
    public class StatisticsData{
        //罚款金额(元)
        private double fkje;
        /**
         * The int counters and the double fkje start at 0, while the three String fields start as
         * null.
         */
        private int jycx;
        private int ybcx;
        private int ygchaj;
        private String yynum;
        private String rwnum;

        /**
         * Unlike yynum and rwnum, spnum has no default, so this getter can return null.
         */
        public String getSpnum() {
            return spnum;
        }

        public void setSpnum(String spnum) {
            this.spnum = spnum;
        }

        private String spnum;

        /**
         * A value never set reads as "0" here, so callers can display or parse it without a null
         * check; the setter still stores null if given null.
         */
        public String getYynum() {
            return yynum==null?"0":yynum;
        }

        public String getRwnum() {
            return rwnum==null?"0":rwnum;
        }

        public void setRwnum(String rwnum) {
            this.rwnum = rwnum;
        }

        public void setYynum(String yynum) {
            this.yynum = yynum;
        }

        public double getFkje() {
            return fkje;
        }

        public void setFkje(double fkje) {
            this.fkje = fkje;
        }

        public int getJycx() {
            return jycx;
        }

        public void setJycx(int jycx) {
            this.jycx = jycx;
        }

        public int getYbcx() {
            return ybcx;
        }

        public void setYbcx(int ybcx) {
            this.ybcx = ybcx;
        }

        public int getYgchaj() {
            return ygchaj;
        }

        public void setYgchaj(int ygchaj) {
            this.ygchaj = ygchaj;
        }
    }
}
