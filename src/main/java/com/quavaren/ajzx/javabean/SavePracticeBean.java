/*
 * Carries one question ID with its answer strings. The fields are public, and ANSWER starts as an
 * empty list, so callers can add answers without a setter.
 */
package com.quavaren.ajzx.javabean;

import java.util.ArrayList;
import java.util.List;

public class SavePracticeBean {
    public int QUEST_ID;

    public int getQUEST_ID() {
        return QUEST_ID;
    }

    public void setQUEST_ID(int QUEST_ID) {
        this.QUEST_ID = QUEST_ID;
    }

    public List<String> ANSWER=new ArrayList<>();
    public List<String> getANSWER() {
        return ANSWER;
    }

    public void setANSWER(List<String> ANSWER) {
        this.ANSWER = ANSWER;
    }
}
