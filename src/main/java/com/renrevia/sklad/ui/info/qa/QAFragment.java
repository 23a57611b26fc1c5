package com.renrevia.sklad.ui.info.qa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.QuestionInfo;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import app.questions.QuestionsBasePresenter;
import app.questions.QuestionsView;

import faq.FaqAdapter;

import moxy.MvpAppCompatFragment;

import java.util.List;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link QAFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class QAFragment extends MvpAppCompatFragment implements QuestionsView, BackHandler {
    Unbinder unbinder;
    private FaqAdapter questionsAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.questions_recycler)
    RecyclerView questionsRecycler;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    QuestionsBasePresenter presenter;

    public QAFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment QAFragment.
     */
    public static QAFragment newInstance() {
        QAFragment fragment = new QAFragment();
        return fragment;
    }

    public QuestionsBasePresenter createPresenter() {
        // The presenter comes from the app component. The filter is applied only when the host
        // activity is a RouterProvider; otherwise the presenter is returned without it.
        QuestionsBasePresenter presenter = AprilApp.getInstance().getComponent().getQuestionsPresenter();
        if (getActivity() != null && getActivity() instanceof RouterProvider)
            presenter.applyFilter(((RouterProvider) getActivity()).getRouter());
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is made once per fragment, not per view, so it keeps its questions when the
        // view is rebuilt. onViewCreated attaches it again to each new recycler.
        questionsAdapter = new FaqAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after onCreateView, so ButterKnife has already bound questionsRecycler here.
        questionsRecycler.setLayoutManager(new LinearLayoutManager(questionsRecycler.getContext()));
        questionsRecycler.setAdapter(questionsAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_qa, container, false);
        // Binding must happen before onViewCreated reads the views. The unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, the bound view fields are null. So showLoading
        // must not be called in that window, because it touches progressBar.
        unbinder.unbind();
    }

    @Override
    public void setQuestions(List<QuestionInfo> questions) {
        questionsAdapter.setQuestions(questions);
    }

    @Override
    public boolean handleBack() {
        // A back press goes back through the presenter and returns true, so the event is consumed and not
        // passed on.
        presenter.load();
        return true;
    }

    @Override
    public void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
