package com.qualavel.paleralabs.pushapp.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualavel.paleralabs.pushapp.R;

/**
 * {@link Fragment} subclass.
 * Use the {@link fragmentDailyWorkout#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class fragmentDailyWorkout extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "day";
    private static final String ARG_PARAM2 = "workout";
    private static final String ARG_PARAM3 = "color";

    // Objects to be displayed
    private String day;
    private String workout;
    private String color;


    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment fragmentDailyWorkout.
     */
    public static fragmentDailyWorkout newInstance(String param1, String param2, String param3) {
        // Arguments go into a Bundle so the fragment can be rebuilt by the framework through the
        // empty constructor and still read them in onCreate.
        fragmentDailyWorkout fragment = new fragmentDailyWorkout();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Omitting the colour gives white text; any value passed must be a form Color.parseColor
     * accepts, such as "#rrggbb".
     */
    public static fragmentDailyWorkout newInstance(String param1, String param2) {
        return  newInstance(param1, param2,"#ffffff");
    }

    /**
     * The framework needs this no-argument constructor to recreate the fragment, so values arrive
     * only through the arguments Bundle.
     */
    public fragmentDailyWorkout() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the three fields stay null, and onCreateView would then fail in
        // Color.parseColor and in addNewLine.
        if (getArguments() != null) {
            day = getArguments().getString(ARG_PARAM1);
            workout = getArguments().getString(ARG_PARAM2);
            color = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_daily_workout, container, false);

        TextView textDay = (TextView) view.findViewById(R.id.textViewDay);
        TextView textFrequency = (TextView) view.findViewById(R.id.textViewWorkout);
        textDay.setText(day);
        // Color.parseColor throws IllegalArgumentException on an unknown colour string, so a bad
        // third factory argument stops the view from being built.
        textDay.setTextColor(Color.parseColor(color));

        // The workout text is split across two lines before display; see addNewLine.
        textFrequency.setText(addNewLine(workout));
        textFrequency.setTextColor(Color.parseColor(color));

        return view;
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Método encargado de añadir un salto de linea en la cadena ingresada
     * @param cad cadena donde vamos a añadir la linea
     * @return cadena con el nuevo salto de linea en caso de encontrarlo, o la misma cadena en otro caso
     */
    private String addNewLine(String cad){

        // Finds the fifth '/' in the string and adds a line break just before it. For
        // "1/2/3/4/5/6", the fifth '/' is at index 9, giving "1/2/3/4/5" and then "/6". With fewer
        // than five slashes the string comes back unchanged.
        int index = cad.indexOf('/');//con indexOf devolvemos el indice donde se encuentra la
        //primera aparicion del carcater buscado.
        int cont=0;
        // Each pass moves to the next '/'. After four moves, index points at the fifth one; if
        // there is no fifth, index becomes -1 and the loop ends.
        while (index>=0){
            System.out.println(index);
            index = cad.indexOf('/', index+1);
            cont++;
            if(cont==4 && index>=0) break;
        }

        // A slash found here is the fifth one.
        if(index>=0){//si el indice es mayor o igual que cero es porque se encontro el caracter

            cad = cad.substring(0, index) + '\n' + cad.substring(index);//en la posicion anterior a la barra agregamos el salto de linea
        }

        return cad;

    }

}
