/*
 * ButterKnife view binder for RegistrationPeopleBaseFragment. bind looks up each required view in
 * the source by id, casts it and stores it in the matching protected field, then returns an
 * unbinder that clears those same fields. A missing view fails in findRequiredView, whose message
 * names the field.
 */
package com.health.patient.registrationpeople;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;
import com.seldafen.widget.SystemTitle;

/**
 * Binds the title, list, instruction, bottom button and page status view of the base fragment;
 * subclass binders add their own click bindings through createUnbinder.
 */
public class RegistrationPeopleBaseFragment$$ViewBinder<T extends RegistrationPeopleBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first through the overridable createUnbinder, so a subclass binder can
    // return its own InnerUnbinder that also clears its extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.system_title, "field 'mSystemTitle'");
    target.mSystemTitle = (SystemTitle) finder.castView(view, R.id.system_title, "field 'mSystemTitle'");
    view = finder.findRequiredView(source, R.id.registration_people_list, "field 'mListView'");
    target.mListView = (ExpandableListView) finder.castView(view, R.id.registration_people_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.button, "field 'mButton'");
    target.mButton = (Button) finder.castView(view, R.id.button, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.registration_people_instruction, "field 'mInstructionView'");
    target.mInstructionView = (TextView) finder.castView(view, R.id.registration_people_instruction, "field 'mInstructionView'");
    // This id comes from the library module's R class rather than the app's.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = (PageNullOrErrorView) finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegistrationPeopleBaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target is dropped after the first; the fragment nulls
      // its Unbinder after one call, so it never reaches this.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable so subclass unbinders can clear further fields; it runs while the target is
     * still set.
     */
    protected void unbind(T target) {
      target.mSystemTitle = null;
      target.mListView = null;
      target.mButton = null;
      target.mInstructionView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}
