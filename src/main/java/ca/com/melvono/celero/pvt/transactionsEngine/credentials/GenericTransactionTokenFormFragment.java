/*
 * Collects a typed token code for a transaction and labels the input with the title of the
 * TokenType passed in the arguments. onCreateView reads the type, inflates the form and sets the
 * label; getInputToken validates the entry.
 */
package ca.com.melvono.celero.pvt.transactionsEngine.credentials;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;

public class GenericTransactionTokenFormFragment extends NewBaseFragment implements GenericTransactionValidation {

    private static final String TAG = GenericTransactionTokenFormFragment.class.getSimpleName();

    protected View rootView;
    private EbkEditTextView tokenCetv;
    private TokenType tokenType;

    /**
     * Each kind of token maps to the string resource used as the input label.
     */
    public enum TokenType {
        HARD_TOKEN(R.string.transactions_validation_hard_token),
        CUSTOM_TOKEN(R.string.transactions_validation_custom_token),
        EMAIL_TOKEN(R.string.transactions_validation_email_token);

        private int titleId;

        TokenType(int titleId) {
            this.titleId = titleId;
        }

        public int getTitleId() {
            return titleId;
        }
    }

    private static class Arguments {
        private static final String TOKEN_TYPE = "tokenType";
    }

    public GenericTransactionTokenFormFragment() {
    }

    private void initVarsFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields null, and the field then keeps its layout label.
            tokenType = (TokenType) bundle.get(Arguments.TOKEN_TYPE);
        }
    }

    public static GenericTransactionTokenFormFragment newInstance(TokenType tokenType) {
        GenericTransactionTokenFormFragment componentTokenFormFragment = new GenericTransactionTokenFormFragment();

        Bundle bundle = new Bundle();
        // The enum is stored as a Serializable and read back by initVarsFromBundle.
        bundle.putSerializable(Arguments.TOKEN_TYPE, tokenType);
        componentTokenFormFragment.setArguments(bundle);

        return componentTokenFormFragment;
    }

    @Override
    public String getInputToken() {
        // Clears any old error. Blank or whitespace-only input returns an empty string and shows
        // the error; other input is returned untrimmed.
        tokenCetv.hideErrorMessage();
        String smsToken = tokenCetv.getText();
        if (org.apache.commons.lang3.StringUtils.isBlank(smsToken)) {
            smsToken = "";
            tokenCetv.showErrorMessage();
        }
        return smsToken;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the label is set below, which reads tokenType.
        initVarsFromBundle();
        rootView = inflater.inflate(R.layout.fragment_token_form, container, false);

        TextView tokenTitleTv = (TextView) rootView.findViewById(R.id.operation_validation_token_title_tv);
        tokenTitleTv.setText(getContext().getText(R.string.transactions_validation_sent_text));
        tokenCetv = (EbkEditTextView) rootView.findViewById(R.id.operation_validation_token_cetv);
        if (tokenType != null) {
            tokenCetv.setLabelText(getContext().getString(tokenType.getTitleId()));
        }

        return rootView;
    }

    /**
     * Does nothing: the token type is read only once in onCreateView, so later bundles do not
     * change the label.
     */
    @Override
    public void update(Bundle bundle) {

    }
}
