/*
 * A question in a chain of questions: each option can point to the next question, and questions
 * and options point back to the previous one. The chosen option is held in selectedOption. equals
 * and hashCode compare only the id.
 */
package com.solsator.fitzero.data.bean.vo;

import java.util.List;

public class Question {
    /**
     * 问题类型
     */
    public final static int TYPE_NOR = 0;

    /**
     * 问题类型
     */
    public final static int TYPE_ONE = 1;

    /**
     * 问题类型
     */
    public final static int TYPE_TWO = 2;

    /**
     * 问题类型
     */
    public final static int TYPE_THREE = 3;

    public String id;

    public String name;

    public String desc;

    public int type;

    /**
     * A back-link to the previous question in the chain.
     */
    public Question prevQuestion;

    public QuestionOption selectedOption;

    public List<QuestionOption> options;

    public QuestionOption getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(QuestionOption option) {
        selectedOption = option;
    }

    /**
     * An option links the chain forward through nextQuestion; only id, name and desc are set by
     * the constructor.
     */
    public static class QuestionOption {

        public String id;

        public String name;

        public String desc;

        public boolean isPreSelected;

        public Question prevQuestion;

        public Question nextQuestion;

        public String relativeQuestionName;

        public QuestionOption(String id, String name, String desc) {
            this.id = id;
            this.name = name;
            this.desc = desc;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Question question = (Question) o;

        // Two questions with null ids are equal; options and selection are not compared.
        return !(id != null ? !id.equals(question.id) : question.id != null);

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
