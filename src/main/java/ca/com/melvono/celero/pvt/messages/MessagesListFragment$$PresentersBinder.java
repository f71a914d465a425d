/*
 * Supplies MessagesListFragment's two presenters to the Moxy presenter framework.
 * getPresenterFields returns one descriptor per presenter. For each descriptor, providePresenter
 * creates a new instance and bind writes it into the matching package-visible field of the
 * fragment.
 */
package ca.com.melvono.celero.pvt.messages;

import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessagesListPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Generated code from Moxy. Do not modify!
 */
public class MessagesListFragment$$PresentersBinder extends PresenterBinder<MessagesListFragment> {
  @Override
  public List<PresenterField<? super MessagesListFragment>> getPresenterFields() {
    // The list is sized for the two descriptors added below.
    List<PresenterField<? super MessagesListFragment>> list = new ArrayList<PresenterField<? super MessagesListFragment>>(2);
    
    list.add(new MessagesListPresenterBinder());
    list.add(new MessageDeletePresenterBinder());
    return list;
  }
  
  public class MessagesListPresenterBinder extends PresenterField<MessagesListFragment> {
    public MessagesListPresenterBinder() {
      // The name string and class identify the presenter, and the name is the same as the fragment
      // field that bind assigns.
      super(
          "messagesListPresenter",
          null,
          MessagesListPresenter.class
      );
    }
      
    @Override
    public void bind(MessagesListFragment delegate, MvpPresenter presenter) {
      // The cast holds for the instance that providePresenter returns.
      delegate.messagesListPresenter = (MessagesListPresenter) presenter;
    }
      
    @Override
    public MvpPresenter<?> providePresenter(MessagesListFragment delegate) {
      // A new presenter built with no arguments, so nothing from the fragment is passed in.
      return new MessagesListPresenter();
    }
  }
  
  public class MessageDeletePresenterBinder extends PresenterField<MessagesListFragment> {
    public MessageDeletePresenterBinder() {
      super(
          "messageDeletePresenter",
          null,
          MessageDeletePresenter.class
      );
    }
      
    @Override
    public void bind(MessagesListFragment delegate, MvpPresenter presenter) {
      delegate.messageDeletePresenter = (MessageDeletePresenter) presenter;
    }
      
    @Override
    public MvpPresenter<?> providePresenter(MessagesListFragment delegate) {
      // Same pattern as the list presenter, writing into the fragment's delete presenter field.
      return new MessageDeletePresenter();
    }
  }
}
