/*
 * Holds a result envelope whose data carries one page of message rows plus a total count, with
 * plain accessors at each level. Each RowsBean implements MultiItemEntity, and its item type
 * depends only on PICTURE: rows with a non-empty picture get type 2 and all others get type 1, so
 * a multi-type adapter can lay out picture rows and text rows differently. Nothing is validated,
 * and unset fields read 0 or null.
 */
package com.quavaren.ajzx.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MessageListBean {
    private int code;
    private String msg;
    /**
     * Null until set, so callers must check it before reading rows or total.
     */
    private MessageListBean.DataBean data;

    public int getCode() {
        return this.code;
    }

    public void setCode(int paramInt) {
        this.code = paramInt;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String paramString) {
        this.msg = paramString;
    }

    public MessageListBean.DataBean getData() {
        return this.data;
    }

    public void setData(MessageListBean.DataBean paramDataBean) {
        this.data = paramDataBean;
    }


    public static class DataBean {
        /**
         * The total is stored separately and never derived from rows, so it need not equal
         * rows.size(); getRows returns this same list object.
         */
        private List<MessageListBean.DataBean.RowsBean> rows;
        private int total;

        public int getTotal() {
            return this.total;
        }

        public void setTotal(int paramInt) {
            this.total = paramInt;
        }

        public List<RowsBean> getRows() {
            return this.rows;
        }

        /**
         * Replaces the list reference; passing null makes getRows return null.
         */
        public void setRows(List<MessageListBean.DataBean.RowsBean> paramList) {
            this.rows = paramList;
        }


        /**
         * Every field except PATIENT_PACK_ID is public, so most can be read directly or through
         * the getters with the same result.
         */
        public static class RowsBean implements MultiItemEntity {
            public String CREATE_TIME;
            public String FOREIGN_KEY;
            public String ID;
            public String MESSAGE_CONTENT;
            public String MESSAGE_TITLE;
            private String PATIENT_PACK_ID;
            public String PICTURE;
            public String URL;
            public int IS_READ;
            public int JUMP_TYPE;
            /**
             * MSG_TYPE, JUMP_TYPE and IS_READ are plain ints with no range check, and none of them
             * affects getItemType.
             */
            public int MSG_TYPE;

            public int getMSG_TYPE() {
                return this.MSG_TYPE;
            }

            public void setMSG_TYPE(int paramInt) {
                this.MSG_TYPE = paramInt;
            }

            public String getFOREIGN_KEY() {
                return this.FOREIGN_KEY;
            }

            public void setFOREIGN_KEY(String paramString) {
                this.FOREIGN_KEY = paramString;
            }

            public String getPATIENT_PACK_ID() {
                return this.PATIENT_PACK_ID;
            }

            public void setPATIENT_PACK_ID(String paramString) {
                this.PATIENT_PACK_ID = paramString;
            }

            public int getJUMP_TYPE() {
                return this.JUMP_TYPE;
            }

            public void setJUMP_TYPE(int paramInt) {
                this.JUMP_TYPE = paramInt;
            }


            public String getID() {
                return this.ID;
            }

            public void setID(String paramString) {
                this.ID = paramString;
            }

            public int getIS_READ() {
                return this.IS_READ;
            }

            public void setIS_READ(int paramInt) {
                this.IS_READ = paramInt;
            }

            public String getCREATE_TIME() {
                return this.CREATE_TIME;
            }

            public void setCREATE_TIME(String paramString) {
                this.CREATE_TIME = paramString;
            }

            public String getMESSAGE_CONTENT() {
                return this.MESSAGE_CONTENT;
            }

            public void setMESSAGE_CONTENT(String paramString) {
                this.MESSAGE_CONTENT = paramString;
            }

            public String getMESSAGE_TITLE() {
                return this.MESSAGE_TITLE;
            }

            public void setMESSAGE_TITLE(String paramString) {
                this.MESSAGE_TITLE = paramString;
            }

            public String getPICTURE() {
                return this.PICTURE;
            }

            public void setPICTURE(String paramString) {
                this.PICTURE = paramString;
            }

            public String getURL() {
                return this.URL;
            }

            public void setURL(String paramString) {
                this.URL = paramString;
            }

            /**
             * @return 2 when a picture is set, otherwise 1
             */
            @Override
            public int getItemType() {
                // The null test must run first, or isEmpty would throw on rows without a picture;
                // isEmpty does not trim, so a PICTURE of "" gives 1 while " " or "a.png" gives 2.
                if(PICTURE != null && !PICTURE.isEmpty()){
                    return 2;
                }else {
                    return 1;
                }
            }
        }
    }
}
