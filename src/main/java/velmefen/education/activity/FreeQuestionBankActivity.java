/*
 * Shows a question bank as horizontally paged cards, one question per page, fetched for the
 * question type passed in the starting Intent. onCreate builds the views, then loadQuestions fills
 * the shared questions list that QuestionAdapter renders. Page swipes and the previous/next
 * buttons both update currentPosition and call updateNavButtons. Each card nests an OptionAdapter:
 * a tap answers a single-choice question at once, while multiple-choice taps toggle options until
 * the confirm button locks the question. Answering the last question opens a dialog that either
 * closes the screen or loads a new round.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common2.ApiRequests;
import app.common2.EmptyView;
import app.common.listener.PageListener;
import app.listener.SwipeListener;
import app.text.span.SpannableHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.dialog.CommonDialog;
import velmefen.education.model.FreeQuestionBanckModel;
import velmefen.education.net.GlobalListModel;
import velmefen.education.utils.ViewPagerLayoutManager;

public class FreeQuestionBankActivity extends BaseActivity {

  @BindView(R.id.rv_free_question) public RecyclerView rv_free_question;
  public ViewPagerLayoutManager layoutManager;
  public QuestionAdapter questionAdapter;
  /**
   * The adapter is built on this same list, so loadQuestions clears and refills it in place and
   * then notifies the adapter.
   */
  public List<FreeQuestionBanckModel> questions = new ArrayList<>();
  /**
   * Letters for option indexes 0 to 6; options past the seventh have no letter, which is why the
   * answer code compares against this list's size.
   */
  public List<String> optionLabels = new ArrayList<>();
  public String questionType;
  @BindView(R.id.tv_the_last) public TextView tv_the_last;
  @BindView(R.id.tv_the_next) public TextView tv_the_next;
  @BindView(R.id.view_line) public View view_line;
  @BindView(R.id.ll_bottom_container) public LinearLayout ll_bottom_container;
  /**
   * Index of the question on screen, moved by swipes and button clicks and reset to 0 by each
   * successful reload.
   */
  public int currentPosition;

  /**
   * Stores the type under the key questionType, which onCreate reads back before loading.
   */
  public static Intent createIntent(Context mContext, String questionType) {
    return new Intent(mContext, FreeQuestionBankActivity.class)
        .putExtra("questionType", questionType);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_free_question_bank);
    resetStatusBar();
    initBaseViews();
    // Runs before loadQuestions, whose loading and content switching goes through popupWindow and
    // is skipped when that field is null.
    showPopupWindow(R.id.ll_content);
    // Null when the Intent lacks the extra; the value is passed unchanged to searchQuestionBank.
    questionType = getIntent().getStringExtra("questionType");
    setupViews();
    loadQuestions();
  }

  /**
   * Must run before loadQuestions, because the success callback uses questionAdapter and the list
   * it was built on.
   */
  public final void setupViews() {
    optionLabels.add("A");
    optionLabels.add("B");
    optionLabels.add("C");
    optionLabels.add("D");
    optionLabels.add("E");
    optionLabels.add("F");
    optionLabels.add("G");
    // The pager-style manager shows one question per page; its onPageSelected callback below keeps
    // currentPosition in step with swipes.
    layoutManager = new ViewPagerLayoutManager(activity, OrientationHelper.HORIZONTAL);
    rv_free_question.setLayoutManager(layoutManager);
    questionAdapter = new QuestionAdapter(questions);
    rv_free_question.setAdapter(questionAdapter);

    layoutManager.setPageListener(new PageListener() {
      @Override public void onPageRelease(final boolean isNext, final int position) {

      }

      @Override public void onInitComplete() {

      }

      // Fires when a swipe settles on a page; landing on index 2 of 5, for example, shows both
      // buttons and the divider.
      @Override public void onPageSelected(final int position, final boolean isBottom) {
        currentPosition = position;
        updateNavButtons(currentPosition);
      }
    });
  }

  /**
   * Called at start and again from the end-of-round dialog; on success it replaces the whole list
   * and jumps back to the first question.
   */
  public final void loadQuestions() {
    if (popupWindow != null) popupWindow.showLoading();
    ApiRequests.searchQuestionBank(questionType, new ApiRequests.ResultCallback() {
      @Override public void onSuccess(final Object response) {
        if (popupWindow != null) popupWindow.showContent();
        GlobalListModel<FreeQuestionBanckModel> freeQuestionBanckModel =
            (GlobalListModel<FreeQuestionBanckModel>) response;
        // A missing or empty result shows the empty view and hides the bottom bar, so the nav
        // buttons can't be pressed with zero questions.
        if (freeQuestionBanckModel != null && freeQuestionBanckModel.data.size() > 0) {
          ll_bottom_container.setVisibility(View.VISIBLE);
          questions.clear();
          questions.addAll(freeQuestionBanckModel.data);
          // Reset before updateNavButtons: with 5 questions, position 0 hides previous and the
          // divider and shows next; with 1 question all three are hidden.
          currentPosition = 0;
          rv_free_question.scrollToPosition(currentPosition);
          updateNavButtons(currentPosition);
          questionAdapter.notifyDataSetChanged();
        } else {
          questionAdapter.setEmptyView(EmptyView.createEmptyView(activity,
              "暂无试题", R.mipmap.img_empty_data));
          questionAdapter.notifyDataSetChanged();
          ll_bottom_container.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFailure(final Object error) {
        // Failure only restores the content state; the list and buttons keep what they showed
        // before.
        if (popupWindow != null) popupWindow.showContent();
      }
    });
  }

  @OnClick({ R.id.tv_the_last, R.id.tv_the_next }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_the_last:
        // The guard keeps the index at 0 or above; the pre-decrement moves it before scrolling,
        // e.g. from 3 to 2.
        if (currentPosition > 0) {
          rv_free_question.scrollToPosition(--currentPosition);
          updateNavButtons(currentPosition);
        }
        break;
      case R.id.tv_the_next:
        // With 5 questions, next moves from indexes 0 to 3 and does nothing at 4.
        if (currentPosition < questions.size() - 1) {
          rv_free_question.scrollToPosition(++currentPosition);
          updateNavButtons(currentPosition);
        }
        break;
    }
  }

  /**
   * Hides previous on the first page, next on the last, and the divider whenever either end is
   * reached; with one question, 0 is both first and last, so all three are hidden.
   */
  public final void updateNavButtons(final int position) {
    tv_the_last.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    view_line.setVisibility(
        position == 0 || position == questions.size() - 1 ? View.GONE : View.VISIBLE);
    tv_the_next.setVisibility(position == questions.size() - 1 ? View.GONE : View.VISIBLE);
  }

  public class QuestionAdapter extends BaseQuickAdapter<FreeQuestionBanckModel, BaseViewHolder> {

    public QuestionAdapter(final List<FreeQuestionBanckModel> questionModels) {
      super(R.layout.item_free_question, questionModels);
    }

    @Override
    public void convert(final BaseViewHolder helper, final FreeQuestionBanckModel item) {
      // The number is the holder's layout position plus one over the list size, so position 2 of
      // 10 shows 3/10.
      helper.setText(R.id.tv_title_index,
          "第" + (helper.getLayoutPosition() + 1) + "/" + questions.size() + " 题");
      // Only ismul equal to 是 gets the multiple-choice prefix here, while the click handler below
      // takes the single-choice path only for 否, so a null ismul is labelled single but toggles
      // like multiple.
      String double_single =
          (item.ismul != null && item.ismul.equals("是")) ? "【多选】" : "【单选】";
      helper.setText(R.id.tv_problem, double_single + item.problem);
      RecyclerView rv_option = helper.getView(R.id.rv_option);
      // A new layout manager and OptionAdapter are made on each bind, so option state survives
      // only in the OptionsBean flags.
      rv_option.setLayoutManager(new LinearLayoutManager(mContext));
      OptionAdapter optionAdapter = new OptionAdapter(item.options);
      rv_option.setAdapter(optionAdapter);
      optionAdapter.setOnItemClickListener(
          (adapter,view, position)-> {
            // Single choice: the first tap answers; multiple choice: taps toggle until confirmed
            if (!TextUtils.isEmpty(item.ismul) && item.ismul.equals("否")) {
              // isChosen locks the question: later taps change nothing, and on rebind it is what
              // keeps the analysis visible.
              if (!item.isChosen) {
                item.isChosen = true;
                item.options.get(position).isSelector = true;
                // Options past G have no letter, so the answer text and analysis are updated here
                // only for indexes below 7.
                if (position < optionLabels.size()) {
                  helper.setText(R.id.tv_your_answer, "您的答案:" + optionLabels.get(position));
                  helper.setVisible(R.id.ll_analysis, true);
                  adapter.notifyItemChanged(position);
                }
                // Passes the card's layout position, so the end-of-round dialog opens only when
                // this is the last question.
                onAnswerChosen(helper.getLayoutPosition(), item.isChosen);
              }
            } else {
              // Before confirmation each tap flips the option's isSelector; after confirmation the
              // flags stay fixed, though the row still redraws.
              if (!item.isChosen) {
                if (item.options.get(position).isSelector) {
                  item.options.get(position).isSelector = false;
                } else {
                  item.options.get(position).isSelector = true;
                }
              }
              adapter.notifyItemChanged(position);
            }
          }
          );
      // Confirm counts selected options and does nothing when none are selected; otherwise it
      // locks the question and triggers the end-of-round check.
      helper.getView(R.id.tv_sure)
          .setOnClickListener(
              view -> {
                    int selectorNum = 0;
                    for (int i = 0; i < item.options.size(); i++) {
                      if (item.options.get(i).isSelector) {
                        selectorNum++;
                      }
                    }
                    if (selectorNum > 0) {
                      item.isChosen = true;
                      // Rebinding the whole card reruns convert, which refreshes the answer text,
                      // shows the analysis and hides this button together.
                      questionAdapter.notifyItemChanged(helper.getLayoutPosition());
                      onAnswerChosen(helper.getLayoutPosition(), item.isChosen);
                    }
                  }
              );
      helper.setVisible(R.id.ll_analysis, item.isChosen);

      // Collects the letters of all selected options, so indexes 0 and 2 give "AC". This runs only
      // when every option has a label.
      if (item.options != null && item.options.size() <= optionLabels.size()) {
        // Starts empty, so with nothing selected only the answer prefix is shown.
        String myChose = "";
        for (int i = 0; i < item.options.size(); i++) {
          if (item.options.get(i).isSelector) myChose += optionLabels.get(i);
        }
        helper.setText(R.id.tv_your_answer, "您的答案:" + myChose);
      }
      helper.setText(R.id.tv_analysis, item.analysis);
      SpannableHelper.SpannableBuilder spannableBuilder = SpannableHelper.create("");
      spannableBuilder.append("正确答案:");
      spannableBuilder.setForegroundColor(ContextCompat.getColor(mContext, R.color.black));
      spannableBuilder.append(item.answer);
      spannableBuilder.setForegroundColor(ContextCompat.getColor(mContext, R.color.blue_main));
      spannableBuilder.into(helper.getView(R.id.tv_true_answer));

      // helper.setVisible gets true only while a question whose ismul is "是" is still unconfirmed.
      if (!TextUtils.isEmpty(item.ismul) && item.ismul.equals("是") && !item.isChosen) {
        helper.setVisible(R.id.tv_sure,true);
      } else {
        helper.setVisible(R.id.tv_sure,false);
      }
    }
  }

  /**
   * Renders one option row; ll_option's selected state follows isSelector, the flag set by the
   * question card's click handler.
   */
  public class OptionAdapter extends BaseQuickAdapter<FreeQuestionBanckModel.OptionsBean, BaseViewHolder> {
    public OptionAdapter(final List<FreeQuestionBanckModel.OptionsBean> data) {
      super(R.layout.item_option, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final FreeQuestionBanckModel.OptionsBean item) {
      helper.setText(R.id.tv_option,item.option);
      View ll_option = helper.getView(R.id.ll_option);
      ll_option.setSelected(item.isSelector);
    }
  }

  // After the last question is answered, offer to quit or start another round
  public void onAnswerChosen(final int position, final boolean isChoose) {
    // Only confirmed answers on the last index open the dialog; with 10 questions, answering index
    // 9 opens it and index 8 does not.
    if (position == questions.size() - 1 && isChoose) {
      // left closes the screen; right reloads, which replaces the list and returns to the first
      // question.
      CommonDialog commonDialog = new CommonDialog(activity, new SwipeListener() {
        @Override public void left() {
          finish();
        }

        @Override public void right() {
          loadQuestions();
        }
      });
      commonDialog.show();
      commonDialog.setContentText("本轮答题已结束,是否开启下轮答题？");
    }
  }
}
