package ru.taltavia.faktura.multibank.model

/** The questionnaire form of remote identification (getRbiQuestionnaireForm): the questions to answer. */
class RbiQuestionnaireFormResponse(val questions: List<Question>?) {
    /** One question: the code its answer is sent under, and its text. */
    class Question(val code: String, val title: String?)
}
