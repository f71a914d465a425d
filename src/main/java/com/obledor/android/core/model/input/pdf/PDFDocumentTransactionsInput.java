/*
 * Describes a PDF of account transactions by a title, an int type and a nested
 * CoreAccountTransactionsInput that carries the transaction query. Version and extended properties
 * are passed to BaseInput.
 */
package com.obledor.android.core.model.input.pdf;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.CoreAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class PDFDocumentTransactionsInput extends BaseInput {

    private String title;
    /**
     * A primitive int, so it is never null; this class gives no meaning to its values and does not
     * check its range.
     */
    private int type;
    /**
     * A nested input object kept by reference and printed through its own toString in toString
     * below.
     */
    private CoreAccountTransactionsInput input;

    public PDFDocumentTransactionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String title, int type, CoreAccountTransactionsInput input) {
        super(version, extendedPropertiesList);
        this.title = title;
        this.type = type;
        this.input = input;
    }

    public CoreAccountTransactionsInput getInput() {
        return input;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PDFDocumentTransactionsInput{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", input=" + input +
                '}';
    }
}
