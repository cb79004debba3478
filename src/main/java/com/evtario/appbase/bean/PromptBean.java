/*
 * Pairs a prompt's heading with its lines; setPromptArray keeps the caller's list itself, so later
 * changes to that list show through getPromptArray, and both values stay null until set.
 */
package com.evtario.appbase.bean;

import java.util.List;

/**
 * A prompt: its heading and its lines.
 */
public class PromptBean {
    private String promptHead;
    private List<String> promptArray;

    public String getPromptHead() {
        return promptHead;
    }

    public void setPromptHead(String promptHead) {
        this.promptHead = promptHead;
    }

    public List<String> getPromptArray() {
        return promptArray;
    }

    public void setPromptArray(List<String> promptArray) {
        this.promptArray = promptArray;
    }
}
