/*
 * Holds the parsed init reply as plain fields, filled one by one through setters. The optional
 * parts sit in the nested UpdateData, AdDataBean and ShareDataBean. XhhdFuseSDK keeps one instance
 * through setInitalizeBean, and IInitalizeInter.onSuccess passes one on.
 */
package com.talvirio.gamesdk.bean;

/**
 * The SDK server's init reply: switches, links, and the optional update, ad and share data.
 */
public class InitalizeBean {
    /**
     * The status switches are kept as the reply's integers, and each stays 0 until its setter
     * runs.
     */
    private int verified_status;
    private int share_status;
    private int floating_window_status;
    private int ad_status;
    /**
     * Returned by getUpdate_force; 0 until set.
     */
    private int update_force;
    private int login_stencil_id;
    /**
     * Both links are kept as given and stay null until set.
     */
    private String agreement_url;
    private String customerUrl;
    /**
     * null until setUpdateData runs, so a reader must check it before calling getDownload_url or
     * getUpdate_log.
     */
    private UpdateData updateData;
    /**
     * Like updateData, this and shareDataBean stay null until their setters run.
     */
    private AdDataBean adDataBean;
    private ShareDataBean shareDataBean;

    public void setVerified_status(int verified_status) {
        this.verified_status = verified_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public void setFloating_window_status(int floating_window_status) {
        this.floating_window_status = floating_window_status;
    }

    public void setAd_status(int ad_status) {
        this.ad_status = ad_status;
    }

    /**
     * Returns the last value set, or 0 if none was set.
     */
    public int getUpdate_force() {
        return update_force;
    }

    public void setUpdate_force(int update_force) {
        this.update_force = update_force;
    }

    public void setLogin_stencil_id(int login_stencil_id) {
        this.login_stencil_id = login_stencil_id;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public UpdateData getUpdateData() {
        return updateData;
    }

    public void setUpdateData(UpdateData updateData) {
        this.updateData = updateData;
    }

    public void setAdDataBean(AdDataBean adDataBean) {
        this.adDataBean = adDataBean;
    }

    public void setShareDataBean(ShareDataBean shareDataBean) {
        this.shareDataBean = shareDataBean;
    }

    /**
     * The update part. Versions, link, size and log are all kept as strings exactly as given, so
     * file_size is not parsed into a number here.
     */
    public static class UpdateData {
        private String game_version;
        private String sdk_version;
        private String download_url;
        private String file_size;
        private String update_log;

        public void setGame_version(String game_version) {
            this.game_version = game_version;
        }

        public void setSdk_version(String sdk_version) {
            this.sdk_version = sdk_version;
        }

        /**
         * null until setDownload_url runs.
         */
        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        /**
         * null until setUpdate_log runs.
         */
        public String getUpdate_log() {
            return update_log;
        }

        public void setUpdate_log(String update_log) {
            this.update_log = update_log;
        }
    }

    /**
     * The ad part, with type, image link, jump link and title kept as strings.
     */
    public static class AdDataBean {
        private String ad_type;
        private String ad_url;
        private String ad_jump_url;
        private String ad_title;

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public void setAd_jump_url(String ad_jump_url) {
            this.ad_jump_url = ad_jump_url;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }
    }

    /**
     * The share part, with title, link and image kept as strings.
     */
    public static class ShareDataBean {
        private String weixin_title;
        private String weixin_url;
        private String weixin_img;

        public void setWeixin_title(String weixin_title) {
            this.weixin_title = weixin_title;
        }

        public void setWeixin_url(String weixin_url) {
            this.weixin_url = weixin_url;
        }

        public void setWeixin_img(String weixin_img) {
            this.weixin_img = weixin_img;
        }
    }
}
