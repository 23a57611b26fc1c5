/*
 * Binds a layout whose root is a single TextView, so there are no child lookups and no
 * missing-view error path.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrevia.sklad.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class MainScreenAttentionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView attentionText;

  private MainScreenAttentionBinding(@NonNull TextView rootView, @NonNull TextView attentionText) {
    this.rootView = rootView;
    this.attentionText = attentionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_screen_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenAttentionBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast is reached.
    Objects.requireNonNull(rootView, "rootView");
    // The root is the attention text itself, so attentionText and rootView end up as the same
    // object; a root that is not a TextView throws ClassCastException.
    TextView attentionText = (TextView) rootView;
    return new MainScreenAttentionBinding((TextView) rootView, attentionText);
  }
}
