/*
 * Stand-in for the ESC/POS thermal printer library (com.dantsu.escposprinter), which no package
 * registry serves: the base of the USB, TCP and Bluetooth printer connections. Bytes given to
 * write() are buffered and go to the printer on send().
 */
package com.dantsu.escposprinter.connection;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class DeviceConnection {
    /** Set by connect() of the subclass, null while not connected. */
    protected OutputStream outputStream;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public abstract DeviceConnection connect() throws EscPosConnectionException;

    public abstract DeviceConnection disconnect();

    public boolean isConnected() {
        return outputStream != null;
    }

    public void write(byte[] bytes) {
        buffer.write(bytes, 0, bytes.length);
    }

    /**
     * Unlike the library, whose send() sleeps after flushing for a time that grows with the length
     * of the data, this one returns as soon as the stream is flushed.
     */
    public void send() throws EscPosConnectionException {
        if (!isConnected()) {
            throw new EscPosConnectionException("Printer is not connected.");
        }
        try {
            outputStream.write(buffer.toByteArray());
            outputStream.flush();
            buffer.reset();
        } catch (IOException e) {
            throw new EscPosConnectionException("Unable to send data to the printer: " + e.getMessage());
        }
    }
}
