/*
 * Binds the Q&A fragment's toolbar, question list and progress bar from its layout, and clears
 * those three fields again on unbind, which may be called only once.
 */
package com.renrevia.sklad.ui.info.qa;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

public class QAFragment_ViewBinding implements Unbinder {
  private QAFragment target;

  public QAFragment_ViewBinding(QAFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view there has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.questionsRecycler = Utils.findRequiredViewAsType(source, R.id.questions_recycler, "field 'questionsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QAFragment target = this.target;
    // Calling unbind twice throws, since the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.questionsRecycler = null;
    target.progressBar = null;
  }
}
