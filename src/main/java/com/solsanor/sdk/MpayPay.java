/*
 * Bundles the types of one payment round trip. A caller builds a Request whose values can only be
 * read back through getters. The result comes back as a mutable Response passed to
 * Callback.onResponse. Neither type validates anything, and Request has no setters.
 */
package com.solsanor.sdk;

/**
 * An mPay payment: the request posted to the gateway, the response handed back, and its callback.
 * rspCode: "100" success, "CA01" request or config error, "CA02" failure, "CA03" cancelled.
 */
public class MpayPay {

    /**
     * Has a single method, so a lambda can serve as the callback.
     */
    public interface Callback {
        void onResponse(Response response);
    }

    /**
     * Every field is final and set once; to change any value, build a new Request.
     */
    public static class Request {
        private final String version;
        private final String merchantId;
        private final String merchantTId;
        private final String orderNum;
        private final String datetime;
        /**
         * The amount is kept as text exactly as given; no number format or scale is applied here.
         */
        private final String amt;
        private final String currency;
        private final String payMethod;
        private final String customizedData;
        private final String returnUrl;
        private final String notifyUrl;
        private final String locale;
        private final String storeId;
        /**
         * Passed in and returned unchanged; the class does not mask it.
         */
        private final String cardNum;
        private final String extraField1;
        private final String extraField2;
        private final String extraField3;
        /**
         * salt and hash are stored as given; this class neither computes nor checks them.
         */
        private final String salt;
        private final String hash;

        /**
         * Nineteen String parameters in fixed order, so two of them swapped still compiles. No
         * argument is checked; a null is kept and returned by its getter.
         */
        public Request(String version, String merchantId, String merchantTId, String orderNum, String datetime,
                       String amt, String currency, String payMethod, String customizedData, String returnUrl,
                       String notifyUrl, String locale, String storeId, String cardNum, String extraField1,
                       String extraField2, String extraField3, String salt, String hash) {
            this.version = version;
            this.merchantId = merchantId;
            this.merchantTId = merchantTId;
            this.orderNum = orderNum;
            this.datetime = datetime;
            this.amt = amt;
            this.currency = currency;
            this.payMethod = payMethod;
            this.customizedData = customizedData;
            this.returnUrl = returnUrl;
            this.notifyUrl = notifyUrl;
            this.locale = locale;
            this.storeId = storeId;
            this.cardNum = cardNum;
            this.extraField1 = extraField1;
            this.extraField2 = extraField2;
            this.extraField3 = extraField3;
            this.salt = salt;
            this.hash = hash;
        }

        public String getVersion() { return version; }
        public String getMerchantId() { return merchantId; }
        public String getMerchantTId() { return merchantTId; }
        public String getOrderNum() { return orderNum; }
        public String getDatetime() { return datetime; }
        public String getAmt() { return amt; }
        public String getCurrency() { return currency; }
        public String getPayMethod() { return payMethod; }
        public String getCustomizedData() { return customizedData; }
        public String getReturnUrl() { return returnUrl; }
        public String getNotifyUrl() { return notifyUrl; }
        public String getLocale() { return locale; }
        public String getStoreId() { return storeId; }
        public String getCardNum() { return cardNum; }
        public String getExtraField1() { return extraField1; }
        public String getExtraField2() { return extraField2; }
        public String getExtraField3() { return extraField3; }
        public String getSalt() { return salt; }
        public String getHash() { return hash; }
    }

    /**
     * All fields start null and are filled through setters. Only rspCode has a getter, so
     * errorMessage and remark are readable only through toString.
     */
    public static class Response {
        private String rspCode;
        private String errorMessage;
        private String remark;

        public String getRspCode() { return rspCode; }
        public void setRspCode(String rspCode) { this.rspCode = rspCode; }
        public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
        public void setRemark(String remark) { this.remark = remark; }

        @Override
        public String toString() {
            // Fields that were never set print as "null".
            return "Response{rspCode=" + rspCode + ", errorMessage=" + errorMessage + ", remark=" + remark + "}";
        }
    }
}
