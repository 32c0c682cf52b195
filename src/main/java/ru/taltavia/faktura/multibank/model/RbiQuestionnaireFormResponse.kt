package ru.taltavia.faktura.multibank.model

/** The questionnaire form of remote identification (getRbiQuestionnaireForm); no field is read yet. */
class RbiQuestionnaireFormResponse
