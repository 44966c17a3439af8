package com.quavaren.ajzx.javabean;

/**
 * A chapter's content; the chapter is the same record as in CurriculumListBean.
 */
public class StudyBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CurriculumListBean.DataBean chaptercontent;

        public CurriculumListBean.DataBean getChaptercontent() {
            return chaptercontent;
        }
    }
}
