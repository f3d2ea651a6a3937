/*
 * Converts a TypeDataPrey group code into a localized display name by checking the codes T_A to
 * T_H in order. A code that matches none of them keeps the t_d_all text. T_F, T_G and T_H all
 * share the t_d_not_specified text, so only T_A to T_E get distinct group names.
 */
package ru.quavera.decoyungulates.data;

import android.content.Context;

import ru.quavera.decoyungulates.R;
import ru.mivitro.decoy.data.TypeDataPrey;

public class NameAdapterTypeDataPrey {
    public static String GetTypeName(Context context, int Type) {

        String TypeName = context.getString(R.string.t_d_all);

        if(Type == TypeDataPrey.T_A) {
            TypeName = context.getString(R.string.t_d_cervidae);
        }else if(Type == TypeDataPrey.T_B) {
            TypeName = context.getString(R.string.t_d_suidae);
        }else if(Type == TypeDataPrey.T_C) {
            TypeName = context.getString(R.string.t_d_moschidae);
        }else if(Type == TypeDataPrey.T_D) {
            TypeName = context.getString(R.string.t_d_ovis);
        }else if(Type == TypeDataPrey.T_E) {
            TypeName = context.getString(R.string.t_d_capra);
        }else if(Type == TypeDataPrey.T_F) {
            TypeName = context.getString(R.string.t_d_not_specified);
        }else if(Type == TypeDataPrey.T_G) {
            TypeName = context.getString(R.string.t_d_not_specified);
        }else if(Type == TypeDataPrey.T_H) {
            TypeName = context.getString(R.string.t_d_not_specified);
        }

        return TypeName;
    }
}
