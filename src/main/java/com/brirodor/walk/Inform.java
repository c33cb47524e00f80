/*
 * Runs a feedback screen for a visited museum: it reads a museum name and a language code from the
 * launching intent and builds a localized timestamp once. It then fills the labels, radio buttons
 * and delete button with text in that language. Choosing a radio button sets a hint and may
 * prefill the editor with the museum name or that timestamp. The send button mails the trimmed
 * editor text, and the three social buttons copy the editor text to the clipboard and open a site
 * for pasting. A text watcher shows the live character count, and the home button returns to
 * MainActivity.
 */
package com.brirodor.walk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Acts as its own radio group listener so onCheckedChanged can read the lang, now and
 * visitedmuseum fields that onCreate fills; those fields are set before any selection can arrive,
 * because the listener is attached near the end of onCreate.
 */
public class Inform extends Activity implements RadioGroup.OnCheckedChangeListener{
    EditText editor;
    /**
     * now holds the timestamp text, message the latest hint shown in instruction2, subject the
     * mail subject, and visitedmuseum and lang the two halves of the INFORM extra; now, subject
     * and message stay null when lang is none of en, kr, jp, zh, es, de, fr or ru.
     */
    String now,temp,message,
             subject,visitedmuseum,
             lang;
    Button btn,btn0,btn1,btn2,btn3,btn4;
    ImageButton rtn,photo;
    TextView instruction,
             instruction2,
             head,
             length;
    RadioGroup gravity;
    RadioButton one, two, three;
    int checkedId=0;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, so it appears only after the user
        // taps the editor.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        one = two = three =null;
        setContentView(R.layout.inform);
        // the extra holds "museum`language"
        String info = getIntent().getStringExtra("INFORM").trim();
        // Both patterns split at the last backquote because the leading .+ is greedy: "Museum`en"
        // gives visitedmuseum "Museum" and lang "en", and "A`B`fr" gives "A`B" and "fr". With no
        // backquote neither pattern matches, so both fields get the whole string and no language
        // branch below runs. The extra must be present, since trim on a null result throws.
        visitedmuseum = info.replaceAll("(.+)`.+","$1");
        lang=info.replaceAll(".+`(.+)","$1");
        // The timestamp is built once here, so the date prefilled later by the right radio button
        // is the time this screen opened, not the time of the selection.
        if(lang.equals("en")){now = upDateTime_EN();}
        else if (lang.equals("kr")){now = upDateTime_KR();}
        else if(lang.equals("jp")){now = upDateTime_JP();}
        else if(lang.equals("zh")){now = upDateTime_ZH();}
        else if(lang.equals("fr")){now = upDateTime_FR();}
        else if(lang.equals("de")){now = upDateTime_DE();}
        else if(lang.equals("es")){now = upDateTime_ES();}
        else if(lang.equals("ru")){now = upDateTime_RU();}
        // message has not been assigned yet, so this view starts empty until a radio button is
        // chosen or the send button finds no input.
        instruction2=(TextView)findViewById(R.id.comment); instruction2.setText(message);
        instruction=(TextView)findViewById(R.id.explain);
        // Each chain in this method matches lang against the same eight codes; a code outside them
        // leaves the layout's own text in place.
        if(lang.equals("jp")){
            instruction.setText("開発者にメールでリクエストを送ります。または、SNSで情報を伝えます。ラジオボタンで情報を選択してください。");
        }else if(lang.equals("kr")){
            instruction.setText("개발자에게 이메일로 요청을 보냅니다. 또는 SNS에서 정보를 전달합니다. 라디오 버튼에서 정보를 선택하십시오.");
        }else if(lang.equals("zh")){
            instruction.setText("您可以发送给开发者的请求。否则，SSN发送信息。选择带有单选按钮的信息。");
        }else if(lang.equals("en")){
            instruction.setText("You can send a request to the developer. Otherwise, send information with Twitter etc. Select the information with the radio buttons.");
        }else if(lang.equals("es")){
            instruction.setText("Puede enviar una solicitud para el desarrollador. De lo contrario, enviar información con Twitter, etc. Seleccione la información con los botones de radio.");
        }else if(lang.equals("de")){
            instruction.setText("Sie können eine Anfrage an die Entwickler schicken. Andernfalls senden Informationen mit Twitter usw. Wählen Sie die Informationen mit den Radiobuttons .");
       }else if(lang.equals("fr")){
            instruction.setText("Vous pouvez envoyer une demande au développeur. Sinon, envoyez des informations avec Twitter etc. Sélectionnez les informations avec les boutons radio.");
       }else if(lang.equals("ru")){
            instruction.setText("Вы можете отправить запрос на разработчика. В противном случае, отправить информацию с Twitter и т.д. Выберите информацию с помощью кнопок-переключателей.");
       }

        head=(TextView)findViewById(R.id.header);
        // Label for the counter that the text watcher below keeps updated.
        if(lang.equals("jp")) {head.setText("文字数:");}
        else if(lang.equals("en")) {head.setText("Number of characters:");}
        else if(lang.equals("kr")) {head.setText("글자 수 :");}
        else if(lang.equals("zh")) {head.setText("字符数：");}
        else if(lang.equals("es")) {head.setText("Número de caracteres:");}
        else if(lang.equals("de")) {head.setText("Anzahl der Zeichen:");}
        else if(lang.equals("fr")) {head.setText("Nombre de caractères:");}
        else if(lang.equals("ru")) {head.setText("Количество символов:");}

        // The editor is the single text source for the mail body, the clipboard copies and the
        // counter.
        editor=(EditText)findViewById(R.id.entry);
        one = (RadioButton) findViewById(R.id.left_i);
        two = (RadioButton) findViewById(R.id.center_i);
        three = (RadioButton) findViewById(R.id.right_i);
        // subject is assigned only in this chain, so the mail subject follows lang and is null for
        // an unlisted code.
        if(lang.equals("en")) {two.setText("Get museums added.");three.setText("Share my comment."); one.setText("No museum was found.");subject="Japanese museums";}
        else if(lang.equals("kr")) {two.setText("다른에 게재 해 주었으면 박물관이있다");three.setText("감상을 공유하는");one.setText("목적지에 박물관이 없었다");subject="Japanese museums";}
        else if(lang.equals("jp")) {two.setText("他に掲載してほしいミュージアムがある");three.setText("感想などを共有する");one.setText("目的地にミュージアムがなかった");subject="日本のミュージアム";}
        else if (lang.equals("zh")) {two.setText("有一个博物馆，你想其他发布");three.setText("我的印象");one.setText("有没有博物馆目的地");subject="Japanese museums";}
        else if(lang.equals("es")) {two.setText("Añadir museos.");three.setText("Comparte comentario.");one.setText("No encontramos este museo.");subject="Japanese museums";}
        else if(lang.equals("de")) {two.setText("In Museen.");three.setText("Teile meines Kommentars.");one.setText("Kein Museum gefunden wurde.");subject="Japanese museums";}
        else if(lang.equals("ru")) {two.setText("Добавить музеи.");three.setText("Дайте свой \u200b\u200bкомментарий.");one.setText("Нет музей не был найден.");subject="Japanese museums";}
        else if(lang.equals("fr")) {two.setText("Ajoutez des musées.");three.setText("Partager mon commentaire.");one.setText("On n'a pas trouvé cet musée.");subject="Japanese museums";}
        btn=(Button)findViewById(R.id.mail);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The trimmed text is also what goes into the mail body, so leading and trailing
                // blank lines, such as the line break that ends each prefill, are dropped.
                String info = editor.getText().toString().trim();
                // Because the text is already trimmed, input of only spaces or line breaks counts
                // as empty and shows the localized prompt instead of opening a mail app.
                if (info.trim().length() != 0) {
                    Uri dataUri = Uri.parse("mailto:feedback@museum-app.example");
                    // ACTION_SENDTO with a mailto URI limits the handlers to mail apps; subject
                    // and body travel as extras.
                    final Intent mailIntent = new Intent(Intent.ACTION_SENDTO,
                            dataUri);
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    mailIntent.putExtra(Intent.EXTRA_TEXT,info);
                    // Starts the mail app in a task of its own rather than on top of this screen.
                    mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(mailIntent);
                    } catch (ActivityNotFoundException e) {
                        // With no app able to handle the intent, the exception text appears in a
                        // short toast and the editor keeps its text.
                        Toast.makeText(Inform.this, "Exception: " + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if(lang.equals("en")) {instruction2.setText("Input the information.");}
                    else if(lang.equals("kr")) {instruction2.setText("정보가 입력되지 않았습니다.");}
                    else if(lang.equals("jp")) {instruction2.setText("情報が入力されていません");}
                    else if(lang.equals("zh")) {instruction2.setText("信息尚未输入");}
                    else if(lang.equals("es")) {instruction2.setText("Introduzca la información.");}
                    else if(lang.equals("de")) {instruction2.setText("Geben Sie die Informationen.");}
                    else if(lang.equals("ru")) {instruction2.setText("Введите информацию.");}
                    else if(lang.equals("fr")) {instruction2.setText("Entrez les informations.");}
                }

                // Runs after either branch, so the keyboard closes whether the mail app opened or
                // the prompt was shown.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //　アクションボタンを押し下げるとキーボードを隠す
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
            }
        });
        // twitter
        btn0=(Button)findViewById(R.id.twitter);
        btn0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cm =
                        (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

                // The clipboard copy happens before the site opens, so the user can paste the
                // editor text there; the label "a" is only the clip's description.
                ClipData cd = ClipData.newPlainText("a",editor.getText());
                cm.setPrimaryClip(cd);
                Uri uri0 = Uri.parse("https://mobile.twitter.com/");
                // ACTION_VIEW lets the system hand the address to a browser or an app registered
                // for it.
                Intent i0 = new Intent(Intent.ACTION_VIEW, uri0);
                startActivity(i0);}
        });
        // facebook
        btn1=(Button)findViewById(R.id.fbook);
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cm =
                        (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                // Same copy step as the first social button, so the text can be pasted once the
                // page loads.
                ClipData cd = ClipData.newPlainText("a",editor.getText());
                cm.setPrimaryClip(cd);
                Uri uri1 = Uri.parse("http://m.facebook.com/?refsrc=http%3A%2F%2Fwww.google.co.jp%2Fsearch&");
                Intent i1 = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(i1);}
        });
        // instagram
        btn4=(Button)findViewById(R.id.inst);
        btn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cm =
                        (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                // Same copy step again; only the address opened below differs between the three
                // social buttons.
                ClipData cd = ClipData.newPlainText("a",editor.getText());
                cm.setPrimaryClip(cd);
                Uri uri1 = Uri.parse("https://www.instagram.com/");
                Intent i1 = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(i1);}
        });
        //gravity is for Radio buttons and the register is in onCheckedChanged
        gravity = (RadioGroup) findViewById(R.id.gravity);
        // Attached after the radio buttons are labelled; from here on each change of selection
        // runs onCheckedChanged, which rewrites the hint and may replace the editor text.
        gravity.setOnCheckedChangeListener(this);

        // button for deleting all strings in EditText
        btn2=(Button)findViewById(R.id.delete);
        // The spaces around each label widen the button's visible text.
        if(lang.equals("jp")) {btn2.setText("    削除    ");}
        else if(lang.equals("kr")) {btn2.setText("    삭제    ");}
        else if(lang.equals("zh")) {btn2.setText("    删除    ");}
        else if(lang.equals("en")) {btn2.setText("    Cancel    ");}
        else if(lang.equals("es")) {btn2.setText("    borrar    ");}
        else if(lang.equals("de")) {btn2.setText("    Löschen    ");}
        else if(lang.equals("fr")) {btn2.setText("    effacer    ");}
        else if(lang.equals("ru")) {btn2.setText("    отменить    ");}

        // Clears the editor and the hint but not the radio selection; a RadioGroup reports only
        // changes, so tapping the already checked button again does not refill the editor until
        // another one is picked first.
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editor.setText("");
                instruction2.setText("");
            }
        });
        // length counter for letters
        length=(TextView)findViewById(R.id.counter);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // 変更後
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // 変更前
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // テキスト変更直後
                // 文字数を取得してテキストビューに表示
                int num = s.toString().length();
                // Counts UTF-16 units through String.length, so a character outside the basic
                // plane, such as many emoji, adds 2. The setText calls from the delete button and
                // the radio handler also trigger this, keeping the count in step.
                length.setText(String.valueOf(num));
            }
        };
        // Until the first change the counter shows whatever text the layout gives it.
        editor.addTextChangedListener(textWatcher);
        // home button to MainActivity
        rtn=(ImageButton)findViewById(R.id.home);
        rtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent(Inform.this,MainActivity.class);
                // If MainActivity is already in this task, the activities above it, this one
                // included, are finished instead of a new copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }});
    }

    /**
     * Formats the current local time as hour:minute:second, day/month year, weekday abbreviation,
     * with no zero padding on any field.
     */
    private String upDateTime_EN(){ //後ろの戻り値はStringであることを示す
        // Starts null and is set by exactly one branch, since DAY_OF_WEEK always yields one of the
        // seven Calendar constants.
        String dayOfWeek = null;

        /* インスタンスを作成 */
        Calendar now = Calendar.getInstance();
        /* 年/月/日/曜日/時刻を取得 */
        int iDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        if (iDayOfWeek==Calendar.SUNDAY) dayOfWeek = "SUN";
        else if (iDayOfWeek==Calendar.MONDAY)
            dayOfWeek = "MON";
        else if (iDayOfWeek==Calendar.TUESDAY) dayOfWeek = "TUE";
        else if (iDayOfWeek==Calendar.WEDNESDAY) dayOfWeek = "WED";
        else if (iDayOfWeek==Calendar.THURSDAY) dayOfWeek = "THU";
        else if (iDayOfWeek==Calendar.FRIDAY) dayOfWeek = "FRI";
        else if (iDayOfWeek==Calendar.SATURDAY) dayOfWeek = "SAT";
        // Example: at 21:05:07 on day 3 with MONTH index 3, the string begins "21:5:7, 3/4 " and
        // is followed by the year, a comma and the weekday.
        return now.get(Calendar.HOUR_OF_DAY)+":"+now.get(Calendar.MINUTE)+
                ":"+now.get(Calendar.SECOND)+", "
                +(now.get(Calendar.DAY_OF_MONTH))+"/"+  //日
                ((now.get(Calendar.MONTH)) + 1)+" "+// 月は+1。0に＋１するのは面倒なのでここで実施
                now.get(Calendar.YEAR) //年
                +", "+dayOfWeek;  }
    /**
     * Puts the year first, then month, day, hour and minute with Korean unit suffixes and no
     * spaces, then the weekday after a colon; seconds are left out.
     */
    private String upDateTime_KR(){ //後ろの戻り値はStringであることを示す
        String dayOfWeek = null;

        /* インスタンスを作成 */
        Calendar now = Calendar.getInstance();
        /* 年/月/日/曜日/時刻を取得 */
        int iDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        if (iDayOfWeek==Calendar.SUNDAY) dayOfWeek = "일";
        else if (iDayOfWeek==Calendar.MONDAY)
            dayOfWeek = "월";
        else if (iDayOfWeek==Calendar.TUESDAY) dayOfWeek = "화";
        else if (iDayOfWeek==Calendar.WEDNESDAY) dayOfWeek = "수";
        else if (iDayOfWeek==Calendar.THURSDAY) dayOfWeek = "목";
        else if (iDayOfWeek==Calendar.FRIDAY) dayOfWeek = "금";
        else if (iDayOfWeek==Calendar.SATURDAY) dayOfWeek = "토";
        // Example: MONTH index 2, day 5 and time 14:03 give the middle part "3월5일14시3분".
        return now.get(Calendar.YEAR) //年
                + "년"
                + ((now.get(Calendar.MONTH)) + 1)+"월"+// 月は+1。0に＋１するのは面倒なのでここで実施
                (now.get(Calendar.DAY_OF_MONTH))+"일"   //日
                +now.get(Calendar.HOUR_OF_DAY)+"시"+
                now.get(Calendar.MINUTE)+"분"
                + ": "+dayOfWeek;
  }
    /**
     * Same layout as the Korean version, using 年, 月, 日, 時 and 分 as suffixes and a one-character
     * weekday.
     */
    private String upDateTime_JP(){ //後ろの戻り値はStringであることを示す
        String dayOfWeek = null;

        /* インスタンスを作成 */
        Calendar now = Calendar.getInstance();
        /* 年/月/日/曜日/時刻を取得 */
        int iDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        if (iDayOfWeek==Calendar.SUNDAY) dayOfWeek = "日";
        else if (iDayOfWeek==Calendar.MONDAY)
            dayOfWeek = "月";
        else if (iDayOfWeek==Calendar.TUESDAY) dayOfWeek = "火";
        else if (iDayOfWeek==Calendar.WEDNESDAY) dayOfWeek = "水";
        else if (iDayOfWeek==Calendar.THURSDAY) dayOfWeek = "木";
        else if (iDayOfWeek==Calendar.FRIDAY) dayOfWeek = "金";
        else if (iDayOfWeek==Calendar.SATURDAY) dayOfWeek = "土";
        // The hour is the 24-hour field, so 9 p.m. shows as 21時 with no am/pm marker.
        return now.get(Calendar.YEAR)
                + "年"
                + ((now.get(Calendar.MONTH)) + 1)
                +"月"// 月は+1。0に＋１するのは面倒なのでここで実施
                + (now.get(Calendar.DAY_OF_MONTH))
                +"日"
                + now.get(Calendar.HOUR_OF_DAY)+"時"
                + now.get(Calendar.MINUTE)+"分"
                + ": "
                + dayOfWeek;  }
    /**
     * Same layout and suffixes as the Japanese version, including 時, with 周 weekday names.
     */
    private String upDateTime_ZH(){ //後ろの戻り値はStringであることを示す
        String dayOfWeek = null;

        /* インスタンスを作成 */
        Calendar now = Calendar.getInstance();
        /* 年/月/日/曜日/時刻を取得 */
        int iDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        if (iDayOfWeek==Calendar.SUNDAY) dayOfWeek = "周日";
        else if (iDayOfWeek==Calendar.MONDAY)
            dayOfWeek = "周一";
        else if (iDayOfWeek==Calendar.TUESDAY) dayOfWeek = "周二";
        else if (iDayOfWeek==Calendar.WEDNESDAY) dayOfWeek = "周三";
        else if (iDayOfWeek==Calendar.THURSDAY) dayOfWeek = "周四";
        else if (iDayOfWeek==Calendar.FRIDAY) dayOfWeek = "周五";
        else if (iDayOfWeek==Calendar.SATURDAY) dayOfWeek = "周六";
        return now.get(Calendar.YEAR)
                + "年"
                + ((now.get(Calendar.MONTH)) + 1)
                +"月"// 月は+1。0に＋１するのは面倒なのでここで実施
                + (now.get(Calendar.DAY_OF_MONTH))
                +"日"
                + now.get(Calendar.HOUR_OF_DAY)+"時"
                + now.get(Calendar.MINUTE)+"分"
                + ": "
                + dayOfWeek;  }
    /**
     * Same order and punctuation as upDateTime_EN; only the weekday abbreviations differ, with
     * Sunday and Saturday three letters long and the rest two.
     */
    private String upDateTime_ES(){ //後ろの戻り値はStringであることを示す
        String dayOfWeek = null;

        /* インスタンスを作成 */
        Calendar now = Calendar.getInstance();
        /* 年/月/日/曜日/時刻を取得 */
        int iDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        if (iDayOfWeek==Calendar.SUNDAY) dayOfWeek = "Dom";
        else if (iDayOfWeek==Calendar.MONDAY)
            dayOfWeek = "Lu";
        else if (iDayOfWeek==Calendar.TUESDAY) dayOfWeek = "Ma";
        else if (iDayOfWeek==Calendar.WEDNESDAY) dayOfWeek = "Mx";
        else if (iDayOfWeek==Calendar.THURSDAY) dayOfWeek = "Ju";
        else if (iDayOfWeek==Calendar.FRIDAY) dayOfWeek = "Vi";
        else if (iDayOfWeek==Calendar.SATURDAY) dayOfWeek = "Sab";
        return now.get(Calendar.HOUR_OF_DAY)+":"+now.get(Calendar.MINUTE)+
                ":"+now.get(Calendar.SECOND)+", "
                +(now.get(Calendar.DAY_OF_MONTH))+"/"+  //日
                ((now.get(Calendar.MONTH)) + 1)+" "+// 月は+1。0に＋１するのは面倒なのでここで実施
                now.get(Calendar.YEAR) //年
                +", "+dayOfWeek;  }
    /**
     * Same format as upDateTime_EN with two-letter German weekday abbreviations.
     */
    private String upDateTime_DE(){ //後ろの戻り値はStringであることを示す
        String dayOfWeek = null;

        /* インスタンスを作成 */
        Calendar now = Calendar.getInstance();
        /* 年/月/日/曜日/時刻を取得 */
        int iDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        if (iDayOfWeek==Calendar.SUNDAY) dayOfWeek = "So";
        else if (iDayOfWeek==Calendar.MONDAY)
            dayOfWeek = "Mo";
        else if (iDayOfWeek==Calendar.TUESDAY) dayOfWeek = "Di";
        else if (iDayOfWeek==Calendar.WEDNESDAY) dayOfWeek = "Mi";
        else if (iDayOfWeek==Calendar.THURSDAY) dayOfWeek = "Do";
        else if (iDayOfWeek==Calendar.FRIDAY) dayOfWeek = "Fr";
        else if (iDayOfWeek==Calendar.SATURDAY) dayOfWeek = "Sa";
        return now.get(Calendar.HOUR_OF_DAY)+":"+now.get(Calendar.MINUTE)+
                ":"+now.get(Calendar.SECOND)+", "
                +(now.get(Calendar.DAY_OF_MONTH))+"/"+  //日
                ((now.get(Calendar.MONTH)) + 1)+" "+// 月は+1。0に＋１するのは面倒なのでここで実施
                now.get(Calendar.YEAR) //年
                +", "+dayOfWeek; }
    /**
     * Same format as upDateTime_EN with three-letter French weekday abbreviations.
     */
    private String upDateTime_FR(){ //後ろの戻り値はStringであることを示す
        String dayOfWeek = null;

        /* インスタンスを作成 */
        Calendar now = Calendar.getInstance();
        /* 年/月/日/曜日/時刻を取得 */
        int iDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        if (iDayOfWeek==Calendar.SUNDAY) dayOfWeek = "Dim" ;
        else if (iDayOfWeek==Calendar.MONDAY)
            dayOfWeek = "Lun";
        else if (iDayOfWeek==Calendar.TUESDAY) dayOfWeek = "Mar";
        else if (iDayOfWeek==Calendar.WEDNESDAY) dayOfWeek = "Mer";
        else if (iDayOfWeek==Calendar.THURSDAY) dayOfWeek = "Jeu";
        else if (iDayOfWeek==Calendar.FRIDAY) dayOfWeek = "Ven";
        else if (iDayOfWeek==Calendar.SATURDAY) dayOfWeek = "Sam";
        return now.get(Calendar.HOUR_OF_DAY)+":"+now.get(Calendar.MINUTE)+
                ":"+now.get(Calendar.SECOND)+", "
                +(now.get(Calendar.DAY_OF_MONTH))+"/"+  //日
                ((now.get(Calendar.MONTH)) + 1)+" "+// 月は+1。0に＋１するのは面倒なのでここで実施
                now.get(Calendar.YEAR) //年
                +", "+dayOfWeek; }
    /**
     * The ru format is the same as en.
     */
    private String upDateTime_RU(){ //後ろの戻り値はStringであることを示す
        String dayOfWeek = null;

        /* インスタンスを作成 */
        Calendar now = Calendar.getInstance();
        /* 年/月/日/曜日/時刻を取得 */
        int iDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        if (iDayOfWeek==Calendar.SUNDAY) dayOfWeek = "вс";
        else if (iDayOfWeek==Calendar.MONDAY)
            dayOfWeek = "пн";
        else if (iDayOfWeek==Calendar.TUESDAY) dayOfWeek = "вт";
        else if (iDayOfWeek==Calendar.WEDNESDAY) dayOfWeek = "ср";
        else if (iDayOfWeek==Calendar.THURSDAY) dayOfWeek = "чт";
        else if (iDayOfWeek==Calendar.FRIDAY) dayOfWeek = "пт";
        else if (iDayOfWeek==Calendar.SATURDAY) dayOfWeek = "сб";
        // HOUR_OF_DAY runs from 0 to 23, so midnight shows as 0 and minutes and seconds below 10
        // show as one digit.
        return now.get(Calendar.HOUR_OF_DAY)+":"+now.get(Calendar.MINUTE)+
                ":"+now.get(Calendar.SECOND)+", "
                +(now.get(Calendar.DAY_OF_MONTH))+"/"+  //日
                ((now.get(Calendar.MONTH)) + 1)+" "+// 月は+1。0に＋１するのは面倒なのでここで実施
                now.get(Calendar.YEAR) //年
                +", "+dayOfWeek;  }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The parameter shadows the checkedId field, so the switch reads the id passed in by the
        // group.
        switch(checkedId){
            // どのボタンが押下されたのか判別。押下されたボタンよってテキストを変える。
            case R.id.left_i:
                // Sets the hint first, then overwrites the editor with a sentence naming
                // visitedmuseum, so anything the user typed is replaced.
                if(lang.equals("en")) {message="Add details in the textbox, which will be on the Clipboard.";}
                else if(lang.equals("kr")) {message="자세한 상황을 입력하십시오. 클립 보드에 남아 있습니다.";}
                else if(lang.equals("jp")) {message="詳細状況を入力ください。クリップボードに残ります。";}
                else if(lang.equals("zh")) {message="请输入详细的状态。我会留在剪贴板上。";}
                else if(lang.equals("de")) {message="Fügen Sie Details in das Textfeld, wird die in der Zwischenablage sein.";}
                else if(lang.equals("ru")) {message="Добавить информацию в текстовом поле, которое будет в буфере обмена.";}
                else if(lang.equals("fr")) {message="Ajoutez des détails dans la zone de texte, qui sera sur le Presse-papiers.";}
                else if(lang.equals("es")) {message="Agregar detalles en el cuadro de texto, que está en el portapapeles.";}
                instruction2.setText(message);
                // The en, de, ru, fr and es sentences end with a line break so typing continues on
                // a new line; the kr, jp and zh sentences do not.
                if(lang.equals("en")) {editor.setText(visitedmuseum+" was not found at the destination.\n");}
                else if(lang.equals("kr")) {editor.setText("목적지에"+visitedmuseum+"가 없었다");}
                else if(lang.equals("jp")) {editor.setText("目的地に"+visitedmuseum+"がなかった");}
                else if(lang.equals("zh")) {editor.setText("有没有"+visitedmuseum+"目的地");}
                else if(lang.equals("de")) {editor.setText(visitedmuseum+" wurde nicht am Bestimmungsort gefunden.\n");}
                else if(lang.equals("ru")) {editor.setText(visitedmuseum+" не был найден в месте назначения..\n");}
                else if(lang.equals("fr")) {editor.setText("On n'a pas trouvée "+visitedmuseum+" à la destination.\n");}
                else if(lang.equals("es")) {editor.setText("No se ha encontrado "+visitedmuseum+" al destino.\n");}
                break;
            case R.id.center_i:
                if(lang.equals("en")) {message="Input a museum name and its location, which will be on the Clipboard.";}
                else if(lang.equals("kr")) {message="박물관 이름과 주소를 입력하십시오. 클립 보드에 남아 있습니다.";}
                else if(lang.equals("jp")) {message="ミュージアム名と住所を入力ください。クリップボードに残ります。";}
                else if(lang.equals("zh")) {message="请输入您的姓名和地址的博物馆。我会留在剪贴板上。";}
                else if(lang.equals("de")) {message="Geben Sie einen Namen Museum und seine Lage, die in der Zwischenablage sein wird.";}
                else if(lang.equals("ru")) {message="Введите название музей и его расположение, которое будет в буфере обмена.";}
                else if(lang.equals("fr")) {message="Entrez un nom de musée et son endroit, qui sera sur le Presse-papiers.";}
                else if(lang.equals("es")) {message="Introduzca un nombre para el museo y su ubicación, que está en el Portapapeles.";}
                instruction2.setText(message);
                // Empties the editor because this choice asks for a new museum's name and place,
                // which no stored field supplies.
                editor.setText("");
                break;
            case R.id.right_i:
                // Each hint tells the user the text can be pasted after a social button copies it
                // to the clipboard.
                if(lang.equals("en")) {message="Input your comment, which will be on the Clipboard.";}
                else if(lang.equals("kr")) {message="댓글을 입력하십시오. 클립 보드에 남아 있습니다.";}
                else if(lang.equals("jp")) {message="コメントを入力ください。クリップボードに残ります。";}
                else if(lang.equals("zh")) {message="请输入注释。我会留在剪贴板上。";}
                else if(lang.equals("de")) {message="Geben Sie Ihren Kommentar wird die in der Zwischenablage sein.";}
                else if(lang.equals("ru")) {message="Введите Ваш отзыв, который будет в буфере обмена.";}
                else if(lang.equals("fr")) {message="Entrez votre commentaire, qui sera sur le Presse-papiers.";}
                else if(lang.equals("es")) {message="Introduce tu comentario, el cual está en el portapapeles.";}
                instruction2.setText(message);
                // Prefills the date from now, built once in onCreate, and the place from
                // visitedmuseum; the trailing \r\n is removed again by trim if this text is mailed
                // unchanged.
                if(lang.equals("en")) {editor.setText("Date: "+now+"\nPlace：" + visitedmuseum + "\r\n");}
                else if(lang.equals("kr")) {editor.setText("시간: "+now+"\n위치：" + visitedmuseum + "\r\n");}
                else if(lang.equals("jp")) {editor.setText("日時:"+now+"\n場所：" + visitedmuseum + "\r\n");}
                else if(lang.equals("zh")) {editor.setText("日期和时间:"+now+"\n位置：" + visitedmuseum + "\r\n");}
                else if(lang.equals("de")) {editor.setText("Datum: "+now+"\nluogo：" + visitedmuseum + "\r\n");}
                else if(lang.equals("ru")) {editor.setText("Дата: "+now+"\nМесто:" + visitedmuseum + "\r\n");}
                else if(lang.equals("fr")) {editor.setText("Date: "+now+"\nL'endroit：" + visitedmuseum + "\r\n");}
                else if(lang.equals("es")) {editor.setText("Date: "+now+"\nEl lugar：" + visitedmuseum + "\r\n");}
                break;
        }
    }
}
