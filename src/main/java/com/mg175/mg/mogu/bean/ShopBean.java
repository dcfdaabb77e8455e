/*
 * Carries four independent lists in one holder: type info records, notice records, product groups
 * and the ProductTop20ListResult list, whose size nothing here limits. Each list has its own
 * getter and setter, and nothing checks one list against another. Product groups nest a further
 * list of ProductlistBean items, so item data is reached as ShopBean, then a ProductListResultBean
 * entry, then its Productlist. ProductlistBean and ProductTop20ListResultBean carry the same field
 * names with different types, which matters whenever values are moved between them.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

public class ShopBean {

    /**
     * The four list fields are stored by reference, without copying and without null checks. A
     * setter given null clears that list, and later getters return null.
     */
    private List<ProductTypeInfoResultBean> ProductTypeInfoResult;
    private List<NoticeListResultBean> NoticeListResult;
    private List<ProductListResultBean> ProductListResult;
    private List<ProductTop20ListResultBean> ProductTop20ListResult;

    public List<ProductTypeInfoResultBean> getProductTypeInfoResult() {
        return ProductTypeInfoResult;
    }

    public void setProductTypeInfoResult(List<ProductTypeInfoResultBean> ProductTypeInfoResult) {
        this.ProductTypeInfoResult = ProductTypeInfoResult;
    }

    public List<NoticeListResultBean> getNoticeListResult() {
        return NoticeListResult;
    }

    public void setNoticeListResult(List<NoticeListResultBean> NoticeListResult) {
        this.NoticeListResult = NoticeListResult;
    }

    public List<ProductListResultBean> getProductListResult() {
        return ProductListResult;
    }

    public void setProductListResult(List<ProductListResultBean> ProductListResult) {
        this.ProductListResult = ProductListResult;
    }

    public List<ProductTop20ListResultBean> getProductTop20ListResult() {
        return ProductTop20ListResult;
    }

    public void setProductTop20ListResult(List<ProductTop20ListResultBean> ProductTop20ListResult) {
        this.ProductTop20ListResult = ProductTop20ListResult;
    }

    /**
     * Uses capitalised field names such as PName and MType. The accessors follow them directly,
     * giving getPName and getMType.
     */
    public static class ProductTypeInfoResultBean {
        private String PName;
        private String CreateTime;
        private int MType;
        /**
         * Status and the two type fields are ints that read 0 when unset, so 0 cannot be told
         * apart from a missing value.
         */
        private int Status;
        private int PType;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getMType() {
            return MType;
        }

        public void setMType(int MType) {
            this.MType = MType;
        }

        public String getPName() {
            return PName;
        }

        public void setPName(String PName) {
            this.PName = PName;
        }

        public int getPType() {
            return PType;
        }

        public void setPType(int PType) {
            this.PType = PType;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }

    /**
     * Mixes the lower-case fields nid, ntext and ctime with a capitalised Ntype. Every accessor
     * capitalises the first letter anyway, so getNid pairs with nid and getNtype pairs with Ntype.
     */
    public static class NoticeListResultBean {
        private int nid;
        private String ntext;
        private String ctime;
        private int Ntype;

        public int getNtype() {
            return Ntype;
        }

        public void setNtype(int Ntype) {
            this.Ntype = Ntype;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public int getNid() {
            return nid;
        }

        public void setNid(int nid) {
            this.nid = nid;
        }

        public String getNtext() {
            return ntext;
        }

        public void setNtext(String ntext) {
            this.ntext = ntext;
        }
    }

    /**
     * Groups products under one type, using the int ids PtypeId and MtypeId and the String
     * PtypeName. MtypeName is typed as Object, so its getter can return any type or null.
     */
    public static class ProductListResultBean {
        private int PtypeId;
        private String PtypeName;
        private int MtypeId;
        private Object MtypeName;
        /**
         * The nested product list. It is null when unset and is the same list that was passed to
         * setProductlist.
         */
        private List<ProductlistBean> Productlist;

        public int getMtypeId() {
            return MtypeId;
        }

        public void setMtypeId(int MtypeId) {
            this.MtypeId = MtypeId;
        }

        public Object getMtypeName() {
            return MtypeName;
        }

        public void setMtypeName(Object MtypeName) {
            this.MtypeName = MtypeName;
        }

        public int getPtypeId() {
            return PtypeId;
        }

        public void setPtypeId(int PtypeId) {
            this.PtypeId = PtypeId;
        }

        public String getPtypeName() {
            return PtypeName;
        }

        public void setPtypeName(String PtypeName) {
            this.PtypeName = PtypeName;
        }

        public List<ProductlistBean> getProductlist() {
            return Productlist;
        }

        public void setProductlist(List<ProductlistBean> Productlist) {
            this.Productlist = Productlist;
        }

        /**
         * Item record in which CreateTime, OrderNum and Status are Object. In
         * ProductTop20ListResultBean the same fields are String, int and int. Copying them between
         * the two classes needs a cast, which throws ClassCastException when the runtime type
         * differs.
         */
        public static class ProductlistBean {
            private String PImgUrl;
            private String PName;
            private String PLink;
            /**
             * PNowPrice and Price are both double here, so fractional amounts such as 19.9 are
             * kept, unlike PNowPrice in ProductTop20ListResultBean.
             */
            private double PNowPrice;
            private int MType;
            private Object CreateTime;
            private int PType;
            private Object OrderNum;
            private double Price;
            private int PNum;
            private Object Status;
            private int PID;

            public Object getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(Object CreateTime) {
                this.CreateTime = CreateTime;
            }

            public int getMType() {
                return MType;
            }

            public void setMType(int MType) {
                this.MType = MType;
            }

            public Object getOrderNum() {
                return OrderNum;
            }

            public void setOrderNum(Object OrderNum) {
                this.OrderNum = OrderNum;
            }

            public int getPID() {
                return PID;
            }

            public void setPID(int PID) {
                this.PID = PID;
            }

            public String getPImgUrl() {
                return PImgUrl;
            }

            public void setPImgUrl(String PImgUrl) {
                this.PImgUrl = PImgUrl;
            }

            public String getPLink() {
                return PLink;
            }

            public void setPLink(String PLink) {
                this.PLink = PLink;
            }

            public String getPName() {
                return PName;
            }

            public void setPName(String PName) {
                this.PName = PName;
            }

            public double getPNowPrice() {
                return PNowPrice;
            }

            public void setPNowPrice(double PNowPrice) {
                this.PNowPrice = PNowPrice;
            }

            public int getPNum() {
                return PNum;
            }

            public void setPNum(int PNum) {
                this.PNum = PNum;
            }

            public int getPType() {
                return PType;
            }

            public void setPType(int PType) {
                this.PType = PType;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public Object getStatus() {
                return Status;
            }

            public void setStatus(Object Status) {
                this.Status = Status;
            }
        }
    }

    /**
     * Has the same field names as ProductlistBean, but every field here has a concrete type.
     * PNowPrice is an int in this class, while Price stays a double.
     */
    public static class ProductTop20ListResultBean {
        private String PImgUrl;
        private int MType;
        private String PLink;
        private double Price;
        private String CreateTime;
        /**
         * OrderNum and Status are int here and read 0 when unset, whereas ProductlistBean holds
         * them as Object, which reads null when unset.
         */
        private int OrderNum;
        private int Status;
        /**
         * Stored as an int, so moving a double such as 19.9 from ProductlistBean needs an explicit
         * cast. The cast truncates it to 19, while Math.round would give 20.
         */
        private int PNowPrice;
        private int PNum;
        private String PName;
        private int PType;
        private int PID;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getMType() {
            return MType;
        }

        public void setMType(int MType) {
            this.MType = MType;
        }

        public int getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(int OrderNum) {
            this.OrderNum = OrderNum;
        }

        public int getPID() {
            return PID;
        }

        public void setPID(int PID) {
            this.PID = PID;
        }

        public String getPImgUrl() {
            return PImgUrl;
        }

        public void setPImgUrl(String PImgUrl) {
            this.PImgUrl = PImgUrl;
        }

        public String getPLink() {
            return PLink;
        }

        public void setPLink(String PLink) {
            this.PLink = PLink;
        }

        public String getPName() {
            return PName;
        }

        public void setPName(String PName) {
            this.PName = PName;
        }

        public int getPNowPrice() {
            return PNowPrice;
        }

        public void setPNowPrice(int PNowPrice) {
            this.PNowPrice = PNowPrice;
        }

        public int getPNum() {
            return PNum;
        }

        public void setPNum(int PNum) {
            this.PNum = PNum;
        }

        public int getPType() {
            return PType;
        }

        public void setPType(int PType) {
            this.PType = PType;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
