/*
 * Shows one tip page: onCreateView inflates the page layout, gives its three text views the shared
 * font and fills two of them from the "question" and "answer" arguments.
 */
package com.health.telugu.tips.teluguhealthtips;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TipFragment extends Fragment {

    TextView questionView;
    String question;
    String answer;
    TextView answerView;
    TextView meaningView;
    Typeface typeface;

    /**
     * No-argument constructor for the framework, which hands the recreated fragment its saved
     * arguments.
     */
    public TipFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "Ramabhadra.ttf");
        questionView = view.findViewById(R.id.question);
        // This third view gets the font but no text from this fragment.
        meaningView = view.findViewById(R.id.bavam);
        answerView = view.findViewById(R.id.ans);
        meaningView.setTypeface(typeface);
        questionView.setTypeface(typeface);
        answerView.setTypeface(typeface);
        // getArguments must be non-null here; the two-argument constructor sets it, and the
        // framework restores it when it recreates the fragment through the no-argument
        // constructor.
        question = getArguments().getString("question");
        answer = getArguments().getString("answer");
        questionView.setText(question);
        answerView.setText(answer);
        return view;

    }

    /**
     * The values are kept in the fragment arguments, so they come back when the framework
     * recreates the fragment.
     */
    TipFragment(String question, String answer) {
        Bundle arguments = new Bundle();
        arguments.putString("question", question);
        arguments.putString("answer", answer);
        setArguments(arguments);
    }

}
