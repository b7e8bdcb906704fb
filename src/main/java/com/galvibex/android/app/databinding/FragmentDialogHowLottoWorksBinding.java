/*
 * Holds the 47 views of the dialog explaining the lotto, grouped in numbered series: eight result
 * texts, eight txtPrize layouts, eight LottoBallsView stars views, eight txtTicketPrize texts,
 * eight txtTicket layouts, six txt texts and a close button. The fields are final and set once in
 * the constructor. The two inflate overloads create the binding through the data binding library.
 * No observable fields are tracked, so nothing here updates the views after inflation; calling
 * code fills them.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LottoBallsView;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogHowLottoWorksBinding extends ViewDataBinding {
  /**
   * The result series counts down from result5 to result0 and then continues with result0x and
   * result0xx, eight entries in all. The constructor takes them in this same order.
   */
  @NonNull
  public final TextView result5;

  @NonNull
  public final TextView result4;

  @NonNull
  public final TextView result3;

  @NonNull
  public final TextView result2;

  @NonNull
  public final TextView result1;

  @NonNull
  public final TextView result0;

  @NonNull
  public final TextView result0x;

  @NonNull
  public final TextView result0xx;

  /**
   * txtPrize1 to txtPrize8 are LinearLayout containers, not TextViews, and count up from 1 to 8,
   * unlike the result series above.
   */
  @NonNull
  public final LinearLayout txtPrize1;

  @NonNull
  public final LinearLayout txtPrize2;

  @NonNull
  public final LinearLayout txtPrize3;

  @NonNull
  public final LinearLayout txtPrize4;

  @NonNull
  public final LinearLayout txtPrize5;

  @NonNull
  public final LinearLayout txtPrize6;

  @NonNull
  public final LinearLayout txtPrize7;

  @NonNull
  public final LinearLayout txtPrize8;

  @NonNull
  public final ButtonView closeButton;

  /**
   * stars1 to stars8 are LottoBallsView instances, numbered 1 to 8 like the prize and ticket
   * series.
   */
  @NonNull
  public final LottoBallsView stars1;

  @NonNull
  public final LottoBallsView stars2;

  @NonNull
  public final LottoBallsView stars3;

  @NonNull
  public final LottoBallsView stars4;

  @NonNull
  public final LottoBallsView stars5;

  @NonNull
  public final LottoBallsView stars6;

  @NonNull
  public final LottoBallsView stars7;

  @NonNull
  public final LottoBallsView stars8;

  /**
   * txtTicketPrize1 to txtTicketPrize8 are the TextView series; txtTicket1 to txtTicket8 below are
   * LinearLayouts.
   */
  @NonNull
  public final TextView txtTicketPrize1;

  @NonNull
  public final TextView txtTicketPrize2;

  @NonNull
  public final TextView txtTicketPrize3;

  @NonNull
  public final TextView txtTicketPrize4;

  @NonNull
  public final TextView txtTicketPrize5;

  @NonNull
  public final TextView txtTicketPrize6;

  @NonNull
  public final TextView txtTicketPrize7;

  @NonNull
  public final TextView txtTicketPrize8;

  @NonNull
  public final LinearLayout txtTicket1;

  @NonNull
  public final LinearLayout txtTicket2;

  @NonNull
  public final LinearLayout txtTicket3;

  @NonNull
  public final LinearLayout txtTicket4;

  @NonNull
  public final LinearLayout txtTicket5;

  @NonNull
  public final LinearLayout txtTicket6;

  @NonNull
  public final LinearLayout txtTicket7;

  @NonNull
  public final LinearLayout txtTicket8;

  /**
   * txt5 down to txt0 has six entries, two fewer than the eight-entry series above, so an index
   * loop sized for eight would not fit it.
   */
  @NonNull
  public final TextView txt5;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt0;

  /**
   * The 47 parameters follow the field declaration order exactly. Twenty-two of them are TextView
   * and sixteen are LinearLayout, so an argument shifted by one in the caller compiles but lands
   * on the wrong view.
   */
  protected FragmentDialogHowLottoWorksBinding(DataBindingComponent _bindingComponent, View _root, TextView result5, TextView result4, TextView result3, TextView result2, TextView result1, TextView result0, TextView result0x, TextView result0xx, LinearLayout txtPrize1, LinearLayout txtPrize2, LinearLayout txtPrize3, LinearLayout txtPrize4, LinearLayout txtPrize5, LinearLayout txtPrize6, LinearLayout txtPrize7, LinearLayout txtPrize8, ButtonView closeButton, LottoBallsView stars1, LottoBallsView stars2, LottoBallsView stars3, LottoBallsView stars4, LottoBallsView stars5, LottoBallsView stars6, LottoBallsView stars7, LottoBallsView stars8, TextView txtTicketPrize1, TextView txtTicketPrize2, TextView txtTicketPrize3, TextView txtTicketPrize4, TextView txtTicketPrize5, TextView txtTicketPrize6, TextView txtTicketPrize7, TextView txtTicketPrize8, LinearLayout txtTicket1, LinearLayout txtTicket2, LinearLayout txtTicket3, LinearLayout txtTicket4, LinearLayout txtTicket5, LinearLayout txtTicket6, LinearLayout txtTicket7, LinearLayout txtTicket8, TextView txt5, TextView txt4, TextView txt3, TextView txt2, TextView txt1, TextView txt0) {
    // The 0 tells ViewDataBinding that no observable local fields are tracked.
    super((Object) _bindingComponent, _root, 0);
    this.result5 = result5;
    this.result4 = result4;
    this.result3 = result3;
    this.result2 = result2;
    this.result1 = result1;
    this.result0 = result0;
    this.result0x = result0x;
    this.result0xx = result0xx;
    this.txtPrize1 = txtPrize1;
    this.txtPrize2 = txtPrize2;
    this.txtPrize3 = txtPrize3;
    this.txtPrize4 = txtPrize4;
    this.txtPrize5 = txtPrize5;
    this.txtPrize6 = txtPrize6;
    this.txtPrize7 = txtPrize7;
    this.txtPrize8 = txtPrize8;
    this.closeButton = closeButton;
    this.stars1 = stars1;
    this.stars2 = stars2;
    this.stars3 = stars3;
    this.stars4 = stars4;
    this.stars5 = stars5;
    this.stars6 = stars6;
    this.stars7 = stars7;
    this.stars8 = stars8;
    this.txtTicketPrize1 = txtTicketPrize1;
    this.txtTicketPrize2 = txtTicketPrize2;
    this.txtTicketPrize3 = txtTicketPrize3;
    this.txtTicketPrize4 = txtTicketPrize4;
    this.txtTicketPrize5 = txtTicketPrize5;
    this.txtTicketPrize6 = txtTicketPrize6;
    this.txtTicketPrize7 = txtTicketPrize7;
    this.txtTicketPrize8 = txtTicketPrize8;
    this.txtTicket1 = txtTicket1;
    this.txtTicket2 = txtTicket2;
    this.txtTicket3 = txtTicket3;
    this.txtTicket4 = txtTicket4;
    this.txtTicket5 = txtTicket5;
    this.txtTicket6 = txtTicket6;
    this.txtTicket7 = txtTicket7;
    this.txtTicket8 = txtTicket8;
    this.txt5 = txt5;
    this.txt4 = txt4;
    this.txt3 = txt3;
    this.txt2 = txt2;
    this.txt1 = txt1;
    this.txt0 = txt0;
  }

  /**
   * Same as inflate(inflater, null, false). The view is created unattached, and its root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static FragmentDialogHowLottoWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_dialog_how_lotto_works with no binding component. With attachToRoot true the
   * new view is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDialogHowLottoWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDialogHowLottoWorksBinding>inflateInternal(inflater, R.layout.fragment_dialog_how_lotto_works, root, attachToRoot, null);
  }
}
