/*
 * Declares UI callbacks for the stages of PDF processing, from request through result.
 */
package com.torrorel.camtopdf.utils;

public interface PdfProcessListenerForUI {

    void requestPdfProcessingUI();

    void onProcessStartedUI();

    void onGenerateSuccessfulUI();

    void onGenerateFailureUI();

    void pdfActionsUI();

}
