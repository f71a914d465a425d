package ca.com.melvono.celero.interfaces;

/**
 * Told the position of the document the user wants to open.
 */
public interface PdfDocumentInterface {

    void setDocument(int position);
}
