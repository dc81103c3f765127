/*
 * Describes a task row as parsed from the list answers, and is the base type that the detail,
 * favourite and sign-up records extend, so their getId() is the task id. Pay is given by three
 * fields: salaryType chooses between a single amount and a range, and amountType gives the unit.
 */
package com.lorleren.earnmi.bean;

import java.util.List;

/**
 * A task row (positions/lists, positions/recommend). amountType is the pay unit (1 day, 2 hour,
 * 3 week, 4 month, 5 time, 6 other); salaryType 1 is a fixed pay (maxAmount), else a range.
 * addressType 1 means the task has its own address. labelName holds the welfare names.
 */
public class TaskListBean {
    private int id;
    private String title;
    private int addressType;
    private String address;
    /**
     * Stays null unless set; each entry says how to contact one business.
     */
    private List<BusinessDTO> business;
    /**
     * Welfare names ready to show, unlike TaskDetailBean's welfare codes.
     */
    private List<String> labelName;
    private int amountType;
    /**
     * Only 1 is special. For example, salaryType 1 with maxAmount 200 and amountType 1 reads as
     * 200 per day. Any other value uses the range from minAmount to maxAmount, such as 100 to 200
     * per hour when amountType is 2.
     */
    private int salaryType;
    /**
     * Only used when salaryType is not 1.
     */
    private int minAmount;
    /**
     * The single amount when salaryType is 1, otherwise the top of the range.
     */
    private int maxAmount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<BusinessDTO> getBusiness() {
        return business;
    }

    public void setBusiness(List<BusinessDTO> business) {
        this.business = business;
    }

    public List<String> getLabelName() {
        return labelName;
    }

    public void setLabelName(List<String> labelName) {
        this.labelName = labelName;
    }

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * The business offering the task. contactType 1: join through the QR image (qrCode),
     * otherwise through the contact text.
     */
    public static class BusinessDTO {
        private int id;
        private String businessName;
        /**
         * Used when contactType is 1; otherwise contact carries the details instead.
         */
        private String qrCode;
        private String contact;
        private int contactType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public int getContactType() {
            return contactType;
        }

        public void setContactType(int contactType) {
            this.contactType = contactType;
        }
    }
}
