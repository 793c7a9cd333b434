package com.health.telugu.tips.teluguhealthtips;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shows one tip's title and text in the app's font.
 */
public class TipFragment extends Fragment {

    TextView questionView;
    String question;
    String answer;
    TextView answerView;
    TextView proverbView;
    Typeface typeface;

    /**
     * No-argument constructor for the framework. A fragment recreated through it has null question
     * and answer, so its text views stay empty.
     */
    public TipFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        typeface = Typeface.createFromAsset(n().getAssets(), "Ramabhadra.ttf");
        questionView = (TextView) view.findViewById(R.id.question);
        proverbView = (TextView) view.findViewById(R.id.bavam);
        answerView = (TextView) view.findViewById(R.id.ans);
        proverbView.setTypeface(typeface);
        questionView.setTypeface(typeface);
        answerView.setTypeface(typeface);
        questionView.setText(question);
        answerView.setText(answer);
        return view;

    }

    /**
     * The values live only in fields, not in fragment arguments, so they are lost if the framework
     * recreates the fragment.
     */
    TipFragment(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

}
