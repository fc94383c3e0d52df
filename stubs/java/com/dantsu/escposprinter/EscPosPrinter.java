/*
 * Stand-in for the ESC/POS thermal printer library (com.dantsu.escposprinter), which no package
 * registry serves: turns the app's formatted receipt text into ESC/POS bytes and sends them
 * through a DeviceConnection. It stands for a device: what it prints is also appended as plain
 * text to <files dir>/escpos-printer.txt of the Context it is given (one line per printed line,
 * aligned with spaces, styles left out; "--- cut ---" after a cut), so a print job can be read back.
 *
 * Formatted text, one printed line per "\n":
 *  - [L], [C], [R] start a column aligned left, centre or right. A line with n columns is split
 *    into n equal parts of the characters-per-line width; text before any tag is a left column.
 *  - <b>..</b> bold, <u>..</u> underline, <font size='normal|small|wide|tall|big'>..</font>.
 *    Wide and big characters take two columns. Styles start plain on every line.
 * Other text, unknown tags included, is printed as it is (code page WPC1252).
 */
package com.dantsu.escposprinter;

import android.content.Context;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EscPosPrinter {
    /** The file, in the files dir, that receives the printed text. */
    public static final String OUTPUT_FILE = "escpos-printer.txt";
    private static final String CUT_MARKER = "--- cut ---\n";
    private static final byte ESC = 0x1B, GS = 0x1D, LF = 0x0A;
    private static final byte[] INIT = {ESC, '@'};
    private static final byte[] CODE_PAGE_WPC1252 = {ESC, 't', 16};
    private static final byte[] FEED_AND_CUT = {ESC, 'd', 4, GS, 'V', 1};
    private static final Charset CHARSET = Charset.forName("windows-1252");

    private static final Pattern COLUMN = Pattern.compile("\\[([LCR])]");
    private static final Pattern TAG = Pattern.compile(
            "<(/?)(b|u|font)(?:\\s+size\\s*=\\s*['\"]?([a-z]+)['\"]?)?\\s*>", Pattern.CASE_INSENSITIVE);

    private final DeviceConnection printerConnection;
    private final int printerNbrCharactersPerLine;
    private final File output;

    /**
     * Connects (unless the connection is already open) and resets the printer. The dpi and paper
     * width only matter for images, which this stand-in does not print. Without a Context the
     * printed text goes to the connection only.
     */
    public EscPosPrinter(Context context, DeviceConnection printerConnection, int printerDpi,
                         float printerWidthMM, int printerNbrCharactersPerLine) throws EscPosConnectionException {
        // The library's own constructor has no Context parameter; this one takes it only to find
        // the output file, and a null Context is allowed.
        this.output = context == null ? null : new File(context.getFilesDir(), OUTPUT_FILE);
        this.printerConnection = printerConnection;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
        if (!printerConnection.isConnected()) {
            printerConnection.connect();
        }
        printerConnection.write(INIT);
        printerConnection.write(CODE_PAGE_WPC1252);
    }

    public EscPosPrinter printFormattedText(String text) throws EscPosConnectionException {
        StringBuilder plain = new StringBuilder();
        printerConnection.write(format(text, plain));
        printerConnection.send();
        writeOutput(plain);
        return this;
    }

    public EscPosPrinter printFormattedTextAndCut(String text) throws EscPosConnectionException {
        StringBuilder plain = new StringBuilder();
        printerConnection.write(format(text, plain));
        printerConnection.write(FEED_AND_CUT);
        printerConnection.send();
        writeOutput(plain.append(CUT_MARKER));
        return this;
    }

    /** Appends the printed text to the output file, once the printer has taken the bytes. */
    private void writeOutput(CharSequence text) throws EscPosConnectionException {
        if (output == null) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(output, true),
                StandardCharsets.UTF_8)) {
            writer.append(text);
        } catch (IOException e) {
            throw new EscPosConnectionException("Unable to write the printer output: " + e.getMessage());
        }
    }

    public void disconnectPrinter() {
        printerConnection.disconnect();
    }

    /** The ESC/POS bytes of the text; the same lines as plain text go to {@code plain}. */
    byte[] format(String text, StringBuilder plain) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] lines = text.split("\n", -1);
        // a text that ends with "\n" has no further line after it
        int count = text.endsWith("\n") ? lines.length - 1 : lines.length;
        for (int i = 0; i < count; i++) {
            formatLine(lines[i], out, plain);
        }
        return out.toByteArray();
    }

    private void formatLine(String line, ByteArrayOutputStream out, StringBuilder plain) {
        // split into columns
        List<Character> aligns = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        Matcher m = COLUMN.matcher(line);
        int start = 0;
        char align = 'L';
        while (m.find()) {
            // text before the first tag is a left column; after a tag, even an empty column counts
            if (m.start() > start || start > 0) {
                aligns.add(align);
                texts.add(line.substring(start, m.start()));
            }
            align = m.group(1).charAt(0);
            start = m.end();
        }
        aligns.add(align);
        texts.add(line.substring(start));

        int columns = texts.size();
        int cursor = 0;
        for (int c = 0; c < columns; c++) {
            List<Run> runs = parseRuns(texts.get(c));
            int width = 0;
            for (Run run : runs) {
                width += run.text.length() * run.widthFactor();
            }
            int slotEnd = Math.round((c + 1) * printerNbrCharactersPerLine / (float) columns);
            int room = Math.max(0, slotEnd - cursor - width);
            int pad = aligns.get(c) == 'R' ? room : aligns.get(c) == 'C' ? room / 2 : 0;
            writeStyle(out, new Run());
            for (int i = 0; i < pad; i++) {
                out.write(' ');
                plain.append(' ');
            }
            for (Run run : runs) {
                writeStyle(out, run);
                plain.append(run.text);
                byte[] bytes = run.text.getBytes(CHARSET);
                out.write(bytes, 0, bytes.length);
            }
            cursor += pad + width;
        }
        writeStyle(out, new Run());
        out.write(LF);
        plain.append('\n');
    }

    /** Cuts a column's text into runs of one style each. */
    private static List<Run> parseRuns(String text) {
        List<Run> runs = new ArrayList<>();
        Run style = new Run();
        List<String> sizes = new ArrayList<>();
        Matcher m = TAG.matcher(text);
        int start = 0;
        while (m.find()) {
            if (m.start() > start) {
                runs.add(style.withText(text.substring(start, m.start())));
            }
            boolean closing = !m.group(1).isEmpty();
            String tag = m.group(2).toLowerCase(Locale.ROOT);
            style = style.withText("");
            if (tag.equals("b")) {
                style.bold = !closing;
            } else if (tag.equals("u")) {
                style.underline = !closing;
            } else if (closing) {
                if (!sizes.isEmpty()) {
                    sizes.remove(sizes.size() - 1);
                }
                style.size = sizes.isEmpty() ? "normal" : sizes.get(sizes.size() - 1);
            } else {
                style.size = m.group(3) == null ? "normal" : m.group(3).toLowerCase(Locale.ROOT);
                sizes.add(style.size);
            }
            start = m.end();
        }
        if (start < text.length()) {
            runs.add(style.withText(text.substring(start)));
        }
        return runs;
    }

    private static void writeStyle(ByteArrayOutputStream out, Run run) {
        int sizeByte;
        switch (run.size) {
            case "big": sizeByte = 0x11; break;
            case "wide": sizeByte = 0x10; break;
            case "tall": sizeByte = 0x01; break;
            default: sizeByte = 0x00;
        }
        byte[] commands = {
                ESC, 'E', (byte) (run.bold ? 1 : 0),
                ESC, '-', (byte) (run.underline ? 1 : 0),
                GS, '!', (byte) sizeByte,
                ESC, 'M', (byte) (run.size.equals("small") ? 1 : 0)
        };
        out.write(commands, 0, commands.length);
    }

    private static class Run {
        boolean bold;
        boolean underline;
        String size = "normal";
        String text = "";

        Run withText(String newText) {
            Run copy = new Run();
            copy.bold = bold;
            copy.underline = underline;
            copy.size = size;
            copy.text = newText;
            return copy;
        }

        int widthFactor() {
            return size.equals("big") || size.equals("wide") ? 2 : 1;
        }
    }
}
