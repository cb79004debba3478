/*
 * Binds the four views a DepartmentListAbstractFragment needs: each one is looked up by resource
 * id in the given source and stored in the matching target field, and the returned unbinder clears
 * them again. Subclasses extend the binding by calling super.bind first and then binding their own
 * fields. They extend the clearing by overriding createUnbinder and unbind(T), so the base fields
 * are set and cleared together with theirs.
 */
package com.health.patient.waitingqueue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.patient.view.LinearLayoutSubClass;
import com.seldafen.R;

public class DepartmentListAbstractFragment$$ViewBinder<T extends DepartmentListAbstractFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built through the overridable createUnbinder, so a subclass that overrides
    // it gets its own unbinder type back from super.bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted field name is the
    // description used in that failure.
    view = finder.findRequiredView(source, R.id.search_ll, "field 'mHeaderSearchView'");
    target.mHeaderSearchView = (LinearLayout) finder.castView(view, R.id.search_ll, "field 'mHeaderSearchView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.department_main_list, "field 'mMainListView'");
    target.mMainListView = (ListView) finder.castView(view, com.galberex.center.R.id.department_main_list, "field 'mMainListView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.department_sub_list, "field 'mSubListView'");
    target.mSubListView = (ListView) finder.castView(view, com.galberex.center.R.id.department_sub_list, "field 'mSubListView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.linearLayoutSubClass, "field 'mLinearLayoutSubClass'");
    target.mLinearLayoutSubClass = (LinearLayoutSubClass) finder.castView(view, com.galberex.center.R.id.linearLayoutSubClass, "field 'mLinearLayoutSubClass'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DepartmentListAbstractFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclass overrides call this through super so the four base fields are cleared along with
     * their own.
     */
    protected void unbind(T target) {
      target.mHeaderSearchView = null;
      target.mMainListView = null;
      target.mSubListView = null;
      target.mLinearLayoutSubClass = null;
    }
  }
}
