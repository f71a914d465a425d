/*
 * Hosts the messages screens as a paged transaction manager whose transaction hooks are all empty
 * and whose option getters return null, so its real work is choosing pages and routing navigation.
 * getPages reads the current page's otherData. With no data, the message list comes first;
 * otherwise paging starts at the details page. Back and close presses go to a listener registered
 * through setOnCloseOrBackListener when one is set. Without one, back uses the base handling and
 * close returns to the first page. Leaving the view clears otherData so it does not carry into a
 * later build of the pages.
 */
package ca.com.melvono.celero.pvt.messages

import ca.com.melvono.celero.components.bottomMenu.BottomTabsController
import ca.com.melvono.celero.newbase.NewBaseFragment
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput
import java.util.Date

class MessagesFragmentManager : NewBaseTransactionManagerFragment() {

    /**
     * Callback that takes over both back and close handling while it is registered.
     */
    interface OnCloseOrBackListener {
        fun onCloseOrBack()
    }
    /**
     * This screen offers no floating shortcuts and no bottom tabs, so the base class receives null
     * for both.
     */
    override fun getFloatingButtonOptions(): FloatingActionShortcutsManager? {
        return null;
    }

    override fun getBottomBarOptions(): BottomTabsController? {
        return null;
    }

    override fun getTransactionTag(): String? {
        return null
    }

    /**
     * Fixed transaction id reported to the base class; it is the only transaction value supplied
     * here, since the tag is null.
     */
    override fun getTransactionId(): Int {
        return 1000048;
    }

    /**
     * The execute, cart, input and store-and-forward hooks below are all empty, so calling them
     * does nothing and never invokes the supplied ResponseManagerResult.
     */
    override fun executeTransactionWithCredentials(
        transactionId: Int?,
        userName: String?,
        password: String?,
        workflowObject: TransactionWorkflowObject?,
        transactionManagerResult: ResponseManagerResult<BaseTransactionOutput>?
    ) {

    }

    override fun addToCart(
        transactionId: Int?,
        workflowObject: TransactionWorkflowObject?,
        transactionManagerResult: ResponseManagerResult<BaseTransactionOutput>?
    ) {
    }

    override fun setTransactionInput(inputValues: MutableList<ContactDetailValue>?) {
    }

    override fun addToStoreAndForward(
        transactionId: Int?,
        workflowObject: TransactionWorkflowObject?,
        currentDateAndTime: Date?,
        transactionManagerResult: ResponseManagerResult<BaseTransactionOutput>?
    ) {
    }

    /**
     * Both authentication maps are null, so neither credential fields nor SMS token fields are
     * provided.
     */
    override fun getHashMapForTransactionAuthentication(): HashMap<String, String>? {
        return null
    }

    override fun getHashMapForSmsToken(): HashMap<String, String>? {
        return null
    }

    override fun editCart(
        transactionId: Int?,
        workflowObject: TransactionWorkflowObject?,
        transactionManagerResult: ResponseManagerResult<BaseTransactionOutput>?
    ) {
    }

    override fun executeTransactionWithoutCredentials(
        transactionId: Int?,
        workflowObject: TransactionWorkflowObject?,
        transactionManagerResult: ResponseManagerResult<BaseTransactionOutput>?
    ) {
    }

    /**
     * Example: null or empty otherData gives [MessagesFragment, MessageDetailsFragment,
     * MessagesNewReplyMessageFragment]. A map with any entry leaves out the list, so the details
     * page comes first.
     */
    override fun getPages(): MutableList<Class<out NewBaseFragment>?> {
        val pages = mutableListOf<Class<out NewBaseFragment>?>()
        val other = getOtherData()
        if (other == null || other.isEmpty())
            pages += MessagesFragment::class.java

        pages += MessageDetailsFragment::class.java
        pages += MessagesNewReplyMessageFragment::class.java
        return pages

    }

    /**
     * Returns null when applicationPage or its pageData is null, because of the safe calls.
     */
    fun getOtherData(): HashMap<String, Any>? {
        return applicationPage?.pageData?.otherData
    }

    /**
     * A registered listener fully replaces the default back action; super is called only when no
     * listener is set.
     */
    override fun onClickBackPressed() {
        if (onCloseOrBackListener != null)
            onCloseOrBackListener?.onCloseOrBack()
        else super.onClickBackPressed()
    }

    /**
     * Clearing otherData after the view is destroyed means the next getPages on the same page data
     * sees null and puts the message list first again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        applicationPage.pageData?.otherData = null
    }

    /**
     * Forwards search to the first MessagesFragment among the hosted fragments.
     */
    override fun handleSearchSelect() {
        (fragments.find { it is MessagesFragment } as MessagesFragment).handleSearchSelect()
    }

    /**
     * Uses the same listener precedence as back, but the fallback returns to the first page
     * instead of running the base back handling.
     */
    override fun handleCloseSelect() {
        if (onCloseOrBackListener != null)
            onCloseOrBackListener?.onCloseOrBack()
        else goToFirstPage()
    }

    /**
     * Request codes and string keys kept as constants. Keys match only when spelled exactly,
     * including the differently styled "MessageId" and "Date".
     */
    companion object {
        const val MESSAGE_DETAILS_REQUEST_CODE = 55
        const val NEW_MESSAGE_REQUEST_CODE = 45
        const val SELECTED_TAG = "SELECTED_TAG"

        const val MESSAGE_ID_TAG = "MessageId"
        const val MESSAGE_SUBJECT_TAG = "messageSubject"
        const val MESSAGE_MESSAGE_TAG = "messageMessage"
        const val MESSAGE_DATE_TAG = "Date"
        const val MESSAGE_DATE_HOUR_TAG = "messageDateHour"
        const val MESSAGE_TYPE_TAG = "messageType"
        const val MESSAGE_TYPE_ARRAY_TAG = "messageTypeArray"
        const val MESSAGE_TYPE_CONTACT_TAG = "messageTypeContact"
        const val MESSAGE_REPLY_TAG = "messageReply"
        const val MESSAGE_CAN_REPLY_TAG = "canReply"
        const val MESSAGE_CAN_DELETE_TAG = "canDelete"
        const val MESSAGE_IS_REPLY_TAG = "isReply"
        const val MESSAGE_NEW_TAG = "messageNew"
        const val MESSAGE_READ = "messageRead"
    }

    /**
     * Null by default and kept until replaced; passing null to the setter restores the fallback
     * behavior for back and close.
     */
    private var onCloseOrBackListener: OnCloseOrBackListener? = null

    fun setOnCloseOrBackListener(onCloseOrBackListener: OnCloseOrBackListener?) {
        this.onCloseOrBackListener = onCloseOrBackListener
    }
}
