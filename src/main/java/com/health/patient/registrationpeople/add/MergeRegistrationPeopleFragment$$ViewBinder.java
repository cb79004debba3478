/*
 * Binds a MergeRegistrationPeopleFragment to its layout. bind looks up the title and list views by
 * id, casts them into the fragment's fields, and puts a debounced listener on the cancel button
 * that calls onCancelBtnClicked. The returned InnerUnbinder keeps the target and that button, so
 * unbind can null the fields and detach the listener.
 */
package com.health.patient.registrationpeople.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;

public class MergeRegistrationPeopleFragment$$ViewBinder<T extends MergeRegistrationPeopleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description if the id is absent from the source, so
    // the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, com.health.im.R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, com.health.im.R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.cancel_btn, "method 'onCancelBtnClicked'");
    unbinder.cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MergeRegistrationPeopleFragment> implements Unbinder {
    private T target;

    View cancelBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // cleared bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleView = null;
      target.mListView = null;

      cancelBtnView.setOnClickListener(null);
    }
  }
}
