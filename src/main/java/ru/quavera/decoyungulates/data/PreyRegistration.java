/*
 * Fills the global DataPrey list with this app's fixed set of animals and then sorts it. Each
 * AddPrey call passes a name string, a Latin-name string, an icon drawable, a picture drawable, a
 * TypeDataPrey group, a TypeProtectedPrey status and the context. Traced through
 * NameAdapterTypeDataPrey, the groups used here show as cervidae for T_A, suidae for T_B,
 * moschidae for T_C, ovis for T_D and capra for T_E. No entry uses T_F, T_G or T_H.
 */
package ru.quavera.decoyungulates.data;

import android.content.Context;

import ru.quavera.decoyungulates.R;
import ru.mivitro.decoy.data.DataPrey;
import ru.mivitro.decoy.data.TypeDataPrey;
import ru.mivitro.decoy.data.TypeProtectedPrey;

/**
 * Has no fields and only the static RegistrationAll, so callers never need an instance.
 */
public class PreyRegistration {
    //рагистрация всех добычь, после регистрации список сортируется
    public static void RegistrationAll(Context context) {
        // The list is cleared before the entries are added, so each call to RegistrationAll
        // rebuilds it instead of adding to whatever an earlier call registered. A new animal needs
        // its own AddPrey block between this line and Sort, with all seven arguments in the same
        // order as the blocks below.
        DataPrey.Clear();

        //Малый мускусный олень Moschus moschiferus
        DataPrey.AddPrey(R.string.t_siberian_musk_deer
                , R.string.lat_siberian_musk_deer
                , R.drawable.ic_v_siberian_musk_deer
                , R.drawable.v_siberian_musk_deer
                , TypeDataPrey.T_C
                , TypeProtectedPrey.T_Vulnerable
                , context);

        //Кабан европейский Sus scrofa
        DataPrey.AddPrey(R.string.t_wild_boar
                , R.string.lat_wild_boar
                , R.drawable.ic_v_wild_boar
                , R.drawable.v_wild_boar
                , TypeDataPrey.T_B
                , TypeProtectedPrey.T_LeastConcern
                , context);

        //Косуля европейская Capreolus capreolus
        DataPrey.AddPrey(R.string.t_european_roe_deer
                , R.string.lat_european_roe_deer
                , R.drawable.ic_v_european_roe_deer
                , R.drawable.v_european_roe_deer
                , TypeDataPrey.T_A
                , TypeProtectedPrey.T_LeastConcern
                , context);

        //Косуля сибирская Capreolus pygargus
        DataPrey.AddPrey(R.string.t_siberian_roe_deer
                , R.string.lat_siberian_roe_deer
                , R.drawable.ic_v_siberian_roe_deer
                , R.drawable.v_siberian_roe_deer
                , TypeDataPrey.T_A
                , TypeProtectedPrey.T_LeastConcern
                , context);

        //Лось европейский Alces alces
        //Лось азиатский Alces americanus
        DataPrey.AddPrey(R.string.t_moose
                , R.string.lat_moose
                , R.drawable.ic_v_moose
                , R.drawable.v_moose
                , TypeDataPrey.T_A
                , TypeProtectedPrey.T_LeastConcern
                , context);

        //Олень благородный, северный, восточно-азиатский, канадский
        DataPrey.AddPrey(R.string.t_wapiti
                , R.string.lat_wapit
                , R.drawable.ic_v_wapiti
                , R.drawable.v_wapiti
                , TypeDataPrey.T_A
                , TypeProtectedPrey.T_DataDeficient
                , context);

        //маралуха благородная
        //Центрально-европейский благородный олень Cervus elaphus elaphus L.
        DataPrey.AddPrey(R.string.t_maral
                , R.string.lat_maral
                , R.drawable.ic_v_maral
                , R.drawable.v_maral
                , TypeDataPrey.T_A
                , TypeProtectedPrey.T_DataDeficient
                , context);

        //Белохвостый олень Odocoileus virginianus
        DataPrey.AddPrey(R.string.t_white_tailed_deer
                , R.string.lat_white_tailed_deer
                , R.drawable.ic_v_white_tailed_deer
                , R.drawable.v_white_tailed_deer
                , TypeDataPrey.T_A
                , TypeProtectedPrey.T_LeastConcern
                , context);

        //Пятнистый олень Cervus (Rusa) nippon
        DataPrey.AddPrey(R.string.t_sika_deer
                , R.string.lat_sika_deer
                , R.drawable.ic_v_sika_deer
                , R.drawable.v_sika_deer
                , TypeDataPrey.T_A
                , TypeProtectedPrey.T_LeastConcern
                , context);

        //олень северный
        DataPrey.AddPrey(R.string.t_reindeer
                , R.string.lat_reindeer
                , R.drawable.ic_v_reindeer
                , R.drawable.v_reindeer
                , TypeDataPrey.T_A
                , TypeProtectedPrey.T_Vulnerable
                , context);

        //Снежный баран Ovis nivicola
        DataPrey.AddPrey(R.string.t_snow_sheep
                , R.string.lat_snow_sheep
                , R.drawable.ic_v_snow_sheep
                , R.drawable.v_snow_sheep
                , TypeDataPrey.T_D
                , TypeProtectedPrey.T_LeastConcern
                , context);

        //Аркар Capra ibex
        DataPrey.AddPrey(R.string.t_asian_ibex
                , R.string.lat_asian_ibex
                , R.drawable.ic_v_asian_ibex
                , R.drawable.v_asian_ibex
                , TypeDataPrey.T_E
                , TypeProtectedPrey.T_NearThreatened
                , context);

        //Дикий козел Capra aegagrus
        DataPrey.AddPrey(R.string.t_wild_goat
                , R.string.lat_wild_goat
                , R.drawable.ic_v_wild_goat
                , R.drawable.v_wild_goat
                , TypeDataPrey.T_E
                , TypeProtectedPrey.T_NearThreatened
                , context);

        //Горный козел (всемирный горный козел, альпийский горный козел)  Capra ibex
        DataPrey.AddPrey(R.string.t_alpine_ibex
                , R.string.lat_alpine_ibex
                , R.drawable.ic_v_alpine_ibex
                , R.drawable.v_alpine_ibex
                , TypeDataPrey.T_E
                , TypeProtectedPrey.T_LeastConcern
                , context);

        // Sorting runs only once, after the last AddPrey call. Any entry added below this line
        // would stay outside the sorted order, and the order of the blocks above does not decide
        // the final order.
        DataPrey.Sort();
    }
}
