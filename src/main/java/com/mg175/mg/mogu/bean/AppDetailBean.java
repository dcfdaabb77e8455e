/*
 * Gson target for an app-detail reply. The single top-level field holds a nested bean with one
 * app's values under the reply's own key names, and it has only getters once parsed.
 */
package com.mg175.mg.mogu.bean;

/**
 * 应用详情bean
 */
public class AppDetailBean {

    /**
     * Capitalised to match the JSON key exactly; Gson matches field names by default, so renaming
     * the field would leave it null.
     */
    private ApplyOneModelResultBean ApplyOneModelResult;

    public ApplyOneModelResultBean getApplyOneModelResult() {
        return ApplyOneModelResult;
    }

    public static class ApplyOneModelResultBean {
        private int Id;
        private String Aico;
        private String Atitle;
        private String Aword;
        private double Asize;
        private String Aurl;
        private String Pack;
        private String Tag;

        public int getId() {
            return Id;
        }

        public String getAico() {
            return Aico;
        }

        public String getAtitle() {
            return Atitle;
        }

        public String getAword() {
            return Aword;
        }

        public double getAsize() {
            return Asize;
        }

        public String getAurl() {
            return Aurl;
        }

        public String getPack() {
            return Pack;
        }

        public String getTag() {
            return Tag;
        }
    }
}
