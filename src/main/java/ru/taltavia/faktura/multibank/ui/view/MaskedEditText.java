package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;

import ru.taltavia.faktura.multibank.model.forms.PhoneControl;
import ru.taltavia.faktura.multibank.ui.animation.AnimUtils;

/**
 * Утилитный класс, который позволяет использовать маску,
 * но накладывает ограничение на один символ.
 * Например, нельзя сделать маску 'd!d!d' с !=f и d=1, получится '1f1f1', однако будет работать для любой другой
 */
public class MaskedEditText extends TextInputEditText implements TextWatcher {
    /**
     * Pasted text with at least this many digits after normalizing counts as a whole number and is
     * written from the first slot.
     */
    private static final int PHONE_NUMBER_MIN_LENGTH = 9;

    /** слушатель на действия контекстного меню */
    private OnContextMenuAction onContextMenuActionListener;

    /**
     * true после получения фокуса до первого касания
     */
    private boolean firstTouch;

    /**
     * Не нужно ли обрабатывать изменения
     */
    private boolean ignore = true;

    /**
     * Мы внутри before или нет
     */
    private boolean editingBefore;

    /**
     * Мы внутри onChanged или нет
     */
    private boolean editingOnChanged;

    /**
     * Мы внутри after или нет
     */
    private boolean editingAfter;

    /**
     * True если поле пришло с сервера; при валидации полнота заполнения не проверяется
     */
    private boolean fieldFromServer;

    /**
     * Абсолютная последняя позиция, куда можно вставить хоть один значимый символ
     */
    private int lastValidMaskPosition;

    /**
     * Маска
     */
    private String mask;

    /**
     * Доступные символы в текущей маске
     */
    private String charSequence;

    /**
     * Позиция курсора на которую нужно его передвинуть
     */
    private int selection;

    /**
     * Инициализированы ли массивы позиций маски
     */
    private boolean initialized;

    /**
     * соответствие между позицией mask и позицией rawText
     */
    private int[] maskToRaw;

    /**
     * соответствие между позицией raw и позицией mask
     */
    private int[] rawToMask;

    /**
     * Текст сам по себе
     */
    private char[] rawText;

    /**
     * Символ-представление
     */
    private char charRepresentation;

    /**
     * Маска - номер телефона
     */
    private boolean isPhoneMask = false;

    /**
     * Требуется ли обработка вставленного телефона
     */
    private boolean isNeedPastePhoneNumber = false;

    /**
     * Нужно ли ещё обработать ввод 8 в начале номера (только один раз)
     */
    private boolean isFirst8 = true;

    /** Текст ввода физического лица*/
    private TextView person;
    /** Фото ввода физического лица */
    private ImageView personPhoto;

    /**
     * Конструкторы: вызывают супер и подключают слушатель текста
     */
    public MaskedEditText(Context context) {
        super(context);
        init();
    }
    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public MaskedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Ложим слушатель на события контектсного меню
     * @param maskControlInstance - просто слушатель
     */
    public void setOnContextMenuActionListener(OnContextMenuAction maskControlInstance) {
        onContextMenuActionListener = maskControlInstance;
    }

    /**
     * Ставим контролы
     * @param person - удобочитаемый текст
     * @param personPhoto - фото
     */
    public void setPersonControls(TextView person, ImageView personPhoto) {
        this.person = person;
        this.personPhoto = personPhoto;
    }

    /**
     * Нужные методы, которые ставят маску
     * @param mask - фактическая маска
     * @param isDigitOnly - только ли цифры
     * @param fieldFromServer - является ли полем с сервера
     */
    public void setMask(String mask, boolean isDigitOnly, boolean fieldFromServer) {
        this.mask = mask;
        // charSequence is only assigned here and never cleared. With isDigitOnly false, a filter
        // from an earlier call stays; with none ever set, any character is accepted.
        if (isDigitOnly) {
            charSequence = "0123456789";
        }
        this.fieldFromServer = fieldFromServer;
        // cleanUp reads charRepresentation, so setCharRepresentation must be called before
        // setMask.
        cleanUp();
    }

    /**
     * Ставим телефонную маску
     * @param mask - фактическая маска
     * @param isDigitOnly - только ли цифры
     * @param fieldFromServer - является ли полем с сервера
     */
    public void setPhoneMask(String mask, boolean isDigitOnly, boolean fieldFromServer) {
        setMask(mask, isDigitOnly, fieldFromServer);
        isPhoneMask = true;
        setText(mask);
    }

    /**
     * Задать символ-представление
     * @param c - любой ascii символ. Он не будет использоваться на пользовательской части
     */
    public void setCharRepresentation(char c) {
        charRepresentation = c;
    }

    /**
     * Нужные методы, чтобы работать снаружи
     * @return - удобочитаемый текст
     */
    public String getValue() {
        // For server fields, the result is the shown text minus the slot character, so mask
        // literals stay in it. Without a mask it is null.
        if (fieldFromServer && getText() != null)
            return getText().toString().replace(String.valueOf(charRepresentation), "");
        if (rawText == null)
            return null;
        StringBuilder res = new StringBuilder(rawText.length);
        for(char c: rawText) {
            if (c != charRepresentation) /* exclude system char */
                res.append(c);
        }
        return res.toString();
    }

    /**
     * Очищаем
     */
    public void clear() {
        // Needs a mask to be set first. It resets only the slots; the shown text is not redrawn.
        Arrays.fill(rawText, charRepresentation);
        if (person != null) {
            person.setVisibility(GONE);
            personPhoto.setImageDrawable(null);
        }
    }

    public void onFocusChange(boolean value) {
        if (isRawTextEmpty()) {
            // All three flags are raised so the watcher skips the setText calls below.
            editingBefore = true;
            editingOnChanged = true;
            editingAfter = true;
            if (value && !isPhoneMask) {
                AnimUtils.appearWithAnimationAlpha(this);
                setText(mask);
            } else if (!isPhoneMask) {
                setText(null);
            }
            editingBefore = false;
            editingOnChanged = false;
            editingAfter = false;
        }
        if (value) {
            firstTouch = true;
            // The cursor goes to the first empty slot on focus.
            selection = findFirstEmptyMaskPosition();
        }
    }

    private void cleanUp() {
        // initialized stays false while the arrays are rebuilt, so beforeTextChanged ignores edits
        // made in the meantime.
        initialized = false;
        generatePositionArrays();
        selection = 0;
        // This is the last mask index, not the last slot; an empty mask gives -1.
        lastValidMaskPosition = maskToRaw.length - 1;
        initialized = true;
    }

    @Override
    public int getOffsetForPosition(float x, float y) {
        if (firstTouch) {
            // The first tap after focus puts the cursor at the first empty slot, wherever the tap
            // lands.
            return findFirstEmptyMaskPosition();
        } else {
            return super.getOffsetForPosition(x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch ends first-touch mode; after that, taps place the cursor normally.
        firstTouch = false;
        return super.onTouchEvent(event);
    }

    private int findFirstEmptyMaskPosition() {
        for (int i = 0; i < rawText.length; i++) {
            if (rawText[i] == charRepresentation) return rawToMask[i];
        }
        // When every slot is filled, this returns one past the last mask index.
        return lastValidMaskPosition + 1;
    }

    /**
     * @return пуст ли введенный текст
     */
    public boolean isRawTextEmpty() {
        // Throws NullPointerException before any mask is set. isRawTextFill instead treats a
        // missing mask as filled.
        for (char c : rawText)
            if (!(c == charRepresentation))
                return false;
        return true;
    }

    /**
     * @return заполнили ли
     */
    public boolean isRawTextFill() {
        if (rawText != null) {
            for (char c : rawText)
                if (c == charRepresentation)
                    return false;
        }
        return true;
    }

    /**
     * Для фазы проверки введеных значений
     * @return - текст заполнен
     */
    public boolean isRawTextFillForValidate() {
        if (fieldFromServer) {
            return true;
        } else {
            return isRawTextFill();
        }
    }

    /**
     * Every mask character equal to charRepresentation becomes an input slot. For example, mask
     * "a_b__" with '_' gives maskToRaw [-1,0,-1,1,2], rawToMask [1,3,4] and three empty slots.
     */
    private void generatePositionArrays() {
        int[] aux = new int[mask.length()];
        maskToRaw = new int[mask.length()];
        int charIndex = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == charRepresentation) {
                aux[charIndex] = i;
                maskToRaw[i] = charIndex++;
            } else {
                maskToRaw[i] = -1;
            }
        }
        rawToMask = new int[charIndex];
        rawText = new char[charIndex];
        Arrays.fill(rawText, charRepresentation);
        System.arraycopy(aux, 0, rawToMask, 0, charIndex);
    }

    private void init() {
        addTextChangedListener(this);
    }

    /**
     * слушатель, выискивает, что текст изменен, указывает на сколько и т.д.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // The three handlers form a chain: onTextChanged runs only after this one, and
        // afterTextChanged only after both.
        if (editingBefore || !initialized) return;
        editingBefore = true;
        int currentLength = getText() != null ? getText().length() : 0;
        // ignore starts true and is cleared here or at the end of afterTextChanged; nothing in
        // this class sets it back to true.
        if ((start <= lastValidMaskPosition || (after == 1 ? false : start == currentLength))) {
            ignore = false;
        }
        int rangeStart = findPreviousMaskPosition(start);
        // When more than one character is removed, slots are cleared backwards from the last slot
        // inside the removed range, down to its first slot.
        int rangeFirst = 0;
        if (count > 1 && count < maskToRaw.length){
            rangeStart = findPreviousMaskPosition(start + count - 1);
            rangeFirst = findFirstMaskPosition(start);
        }
        int curr = rangeStart;
        // Clears count - after slots. For example, replacing 2 characters with 1 clears one slot.
        while ((count > after) && (curr >= rangeFirst)) {
            rawText[curr--] = charRepresentation;
            count--;
        }
        // If clearing passed slot 0, the cursor goes to 0. Otherwise it goes just after the last
        // slot kept.
        if (curr < 0) {
            if (!ignore) selection = 0;
        } else {
            selection = rawToMask[curr] + 1;
        }
    }

    /**
     * Слушатель. По идее делает то же, что и предыдущий, но мы накладываем ограничения на набранный текст и позицию
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (editingOnChanged || !editingBefore) return;
        editingOnChanged = true;
        // Returns with editingOnChanged already set, so afterTextChanged still redraws the text
        // from rawText and the insertion is dropped.
        if (ignore || count == 0) return;

        String currentInsertionText;
        int changedRangeStart = findFirstMaskPosition(start);
        currentInsertionText = charSequence.subSequence(start, start + count).toString();

        if (isNeedPastePhoneNumber) {
            // In paste mode the text is cut down to digits. Nine or more digits overwrite from
            // slot 0.
            currentInsertionText = normalizeNumber(currentInsertionText);
        }
        if (isNeedPastePhoneNumber && isPastedPhoneNumber(currentInsertionText)) {
            start = 0;
            changedRangeStart = 0;
        }
        int currentPosition = 0;
        while (currentPosition < currentInsertionText.length()) {
            char currentChar = currentInsertionText.charAt(currentPosition++);

            // Characters outside the allowed set are skipped, not stored.
            boolean needBreak = this.charSequence != null && !this.charSequence.contains(String.valueOf(currentChar));

            // For server fields, a character equal to the mask literal at its position does not
            // fill a slot.
            needBreak |= (fieldFromServer && mask.length() > start && (mask.charAt(start) == currentChar));
            // Inserting the whole mask text, as setText(mask) does, stores nothing.
            needBreak |= (currentInsertionText.equals(mask));
            start++;

            if (!needBreak) {
                if (changedRangeStart < rawText.length) {
                    rawText[changedRangeStart++] = currentChar;
                }
                // Stops once the last slot is filled; the remaining characters are dropped.
                if (changedRangeStart > rawText.length - 1) {
                    break;
                }
            }
        }

        if (changedRangeStart < rawToMask.length) {
            selection = rawToMask[changedRangeStart];
        } else if (isRawTextFill()) {
            selection = lastValidMaskPosition + 1;
        } else {
            selection = findFirstEmptyMaskPosition();
        }
    }

    /**
     * Выискиваем, вставлен ли номер телефона
     * @param pastedText - вставленный текст
     * @return - true if paste number
     */
    private boolean isPastedPhoneNumber(String pastedText) {
        return pastedText.length() >= PHONE_NUMBER_MIN_LENGTH;
    }

    /**
     * Оставляем только цифры телефона; 11-значный номер с 7 или 8 в начале сокращаем до 10 цифр
     * @param pastedText - телефон
     * @return - нормализованный номер
     */
    private String normalizeNumber(String pastedText) {
        if (TextUtils.isEmpty(pastedText)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = pastedText.length(); i < len; i++) {
            final char c = pastedText.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        // Для номера с кодом 7 или 8 убираем первую цифру
        if (sb.length() == 11 && (sb.charAt(0) == '7' || sb.charAt(0) == '8')) {
            sb.deleteCharAt(0);
        }

        return sb.toString();
    }

    /**
     * Обрабатываем получившийся текст
     * @param editable - он
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // setText calls made below happen while all flags are set, so they are not processed
        // again.
        if (editingAfter || !editingBefore || !editingOnChanged) return;
        editingAfter = true;
        if (isPhoneMask) {
            // Happens at most once: when the text matches either form, the field is reset to the
            // mask and the cursor steps back one.
            if (isFirst8 && (editable.toString().equals("+7 (8___) ___-__-__") || editable.toString().equals("8+7 (___) ___-__-__"))) {
                isFirst8 = false;
                Arrays.fill(rawText, charRepresentation);
                setText(mask);
                selection--;
            } else
                setText(
                        (!hasFocus() && (getText().toString().equals(mask) || getText().toString().isEmpty())) ?
                                mask : makeMaskedText());
        } else
            setText(!hasFocus() && isRawTextEmpty() ? null : makeMaskedText());
        if (getText() != null && !String.valueOf(getText()).isEmpty()) {
            setSelection(selection);
        }
        // Clearing the flags lets the next user edit go through the chain again.
        editingBefore = false;
        editingOnChanged = false;
        editingAfter = false;
        ignore = false;
        if (person != null) {
            if (isRawTextFill()) {
                // The contact lookup runs only when every slot is filled, and gets the slot
                // characters without mask literals.
                PhoneControl.retrieveContactRecord(person, personPhoto, new String(rawText));
            } else {
                person.setVisibility(GONE);
                personPhoto.setImageDrawable(null);
            }
        }
    }

    // helper function
    private int findPreviousMaskPosition(int postion) {
        if (postion >= lastValidMaskPosition) {
            // Returns -1 when the last mask character is a literal.
            return maskToRaw[lastValidMaskPosition];
        } else {
            // Otherwise it finds the nearest slot at or before the position, or -1 if there is
            // none.
            for (int i = postion; i >= 0; i--) {
                if (maskToRaw[i] != -1) return maskToRaw[i];
            }
        }
        return -1;
    }

    // helper function
    private int findFirstMaskPosition(int position) {
        for (int i = position; i < maskToRaw.length; i++) {
            if (maskToRaw[i] != -1) return maskToRaw[i];
        }
        return lastValidMaskPosition;
    }

    private String makeMaskedText() {
        // Literals come from the mask, and slots come from rawText; empty slots show
        // charRepresentation.
        char[] maskedTextChars = mask.toCharArray();
        for (int i = 0; i < rawToMask.length; i++) {
            maskedTextChars[rawToMask[i]] = rawText[i];
        }
        return new String(maskedTextChars);
    }

    /**
     * Ставим ли номер телефона
     * @param isNeedPastePhoneNumber - true if need paste phone
     */
    public void setNeedPastePhoneNumber(boolean isNeedPastePhoneNumber) {
        this.isNeedPastePhoneNumber = isNeedPastePhoneNumber;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);
        // onPaste runs after the paste has been applied, so the listener sees the new text.
        if (onContextMenuActionListener != null && id == android.R.id.paste) {
            onContextMenuActionListener.onPaste();
        }
        return consumed;
    }

    /**
     * Наш собственный слушатель, который будем ставить для действий в контекстном меню
     */
    public interface OnContextMenuAction {
        /**
         * Вызывается после вставки из контекстного меню
         */
        void onPaste();
    }
}
