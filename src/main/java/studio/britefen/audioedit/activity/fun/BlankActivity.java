/*
 * Builds the silent-audio screen from its view binding: each of the three wheels gets one
 * zero-padded string per value, with minutes and seconds from 00 to 59 and milliseconds from 000
 * to 999. The generate and close buttons get listener objects that hold this activity.
 */
package studio.britefen.audioedit.activity.fun;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import databinding.ActivityBlankBinding;
import studio.britefen.audioedit.dialog.ProgressDialog;

/**
 * Makes a silent audio file: minutes, seconds and milliseconds on three wheels (a row's position is its value), then
 * BlankGenerateClickListener runs ffmpeg and opens the result screen.
 */
public class BlankActivity extends AppCompatActivity {

    public ActivityBlankBinding binding;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBlankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.minuteWheel.setWheelData(numbers(60, "%02d"));
        binding.secondWheel.setWheelData(numbers(60, "%02d"));
        binding.millisecondWheel.setWheelData(numbers(1000, "%03d"));
        binding.generateButton.setSelected(true);
        binding.generateButton.setOnClickListener(new BlankGenerateClickListener(this));
        binding.closeButton.setOnClickListener(new BlankCloseClickListener(this));
    }

    /**
     * Row i is i run through format. Locale.US keeps ASCII digits whatever the device locale, so
     * numbers(1000, "%03d") gives "000" up to "999", and row 7 of it is "007".
     */
    private static List<String> numbers(int count, String format) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(String.format(Locale.US, format, i));
        }
        return rows;
    }
}
