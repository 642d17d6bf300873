/*
 * Turns an EditText into a Flow. collect registers a TextWatcher and returns the suspension marker
 * at once. After that, each finished edit calls the collector's emit with the Editable. Only
 * afterTextChanged emits; the other two callbacks do nothing.
 */
package measurement;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import coroutines.Continuation;
import flow.Flow;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;

/** The texts of an EditText, one each time it changes. */
public final class TextInput implements Flow {
    private final EditText editText;

    public TextInput(EditText editText) {
        this.editText = editText;
    }

    /** Collecting goes on after this returns: each later change is emitted to the collector. */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // The watcher is never removed, so each collect call adds another one, and every later
        // change is emitted once per call.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emits the live Editable, not a copy, and drops emit's return value. A collector
                // that needs text, such as EventAdapter, converts it with toString().
                collector.emit(s, continuation);
            }
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
