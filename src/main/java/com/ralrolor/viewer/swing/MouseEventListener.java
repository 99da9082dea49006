/*
 * Turns pointer and keyboard input into outgoing messages, and picks one of three routes for each
 * pointer event. With a viewer set and not in teacher mode, it sends a control order through the
 * viewer. In teacher mode, it sends a six-byte packet through the canvas client receiver.
 * Otherwise it builds RFB key and pointer messages in a shared buffer and hands them to the
 * protocol context. Both public methods are synchronized because they share buffer, bufferPos and
 * lastModifiers.
 */
package com.ralrolor.viewer.swing;

import android.util.Log;

import com.alnotro.tools.Viewerss;
import com.data.trans.TransData;
import com.ralrolor.drawing.CanvasMediator;
import com.ralrolor.drawing.VncCanvas;
import com.ralrolor.rfb.client.PointerEventMessage;
import com.ralrolor.rfb.protocol.ProtocolContext;
import com.sysafen.edu.socket.info.VncControlOrder;

import java.io.IOException;

/**
 * Listener for mouse events
 */
public class MouseEventListener {
    /**
     * Scratch space for one batch of RFB messages. The largest batch, from writeKeyEvent, is three
     * modifier presses (24 bytes), one key (8) and three releases (24), 56 bytes in all.
     */
    byte[] buffer = new byte[72];
    /**
     * Next write index into buffer. It is reset to 0 at the start of each batch and passed on as
     * the message length.
     */
    int bufferPos;
    /**
     * Modifier bits last sent (1 Shift, 2 Alt, 4 Control), so updateModifiers emits only the keys
     * that changed.
     */
    int lastModifiers = 0;
    private final ProtocolContext protocolContext;

    public MouseEventListener(ProtocolContext protocolContext) {
        this.protocolContext = protocolContext;
    }

    Viewerss viewer =null;

    public MouseEventListener(ProtocolContext protocolContext,Viewerss v){
        this.protocolContext=protocolContext;
        viewer=v;
    }

    public synchronized void writePointerEvent(int pX,int pY,int modifiers,int mask) throws IOException {

        if(viewer!=null &&!CanvasMediator.isTeacher()){

            VncControlOrder order=new VncControlOrder(pX,pY,modifiers,mask);
            viewer.sendTCPSeries(order);
        }
        else if (CanvasMediator.isTeacher()) {
            // Modifiers, button mask, then x and y as big-endian 16-bit values; pX 300 gives 0x01,
            // 0x2C.
            byte[] dest={(byte)modifiers,(byte)mask,(byte)((pX>>8)&0xff),(byte)(pX&0xff),
                    (byte)((pY>>8)&0xff),(byte)(pY&0xff)
            };

            TransData transData = new TransData(dest, 0,dest.length);
            VncCanvas.getClientReceiver().send(transData);


        }else {
            bufferPos = 0;
            updateModifiers(modifiers);
            // RFB PointerEvent: type 5, button mask, 16-bit x and y, placed after any modifier key
            // events so the modifiers are down first.
            buffer[bufferPos++] = 5;
            buffer[bufferPos++] = (byte) mask; // button mask
            buffer[bufferPos ++] = (byte) (pX >> 8 & 0xFF);
            buffer[bufferPos ++] = (byte) (pX & 0xFF);
            buffer[bufferPos ++] = (byte) (pY >> 8 & 0xFF);
            buffer[bufferPos ++] = (byte) (pY & 0xFF);

            Log.e("发送鼠标数据","x:"+pX+" y:"+pY+"modifiers:"+modifiers+"pointerMask"+buffer.length);

            // With no buttons held, every modifier recorded in lastModifiers is released after the
            // pointer message.
            if(mask==0){
                updateModifiers(mask);
            }

            protocolContext.sendMessage(new PointerEventMessage((byte) 1, (short)(1), (short)(1), buffer, bufferPos));
        }
    }

    /**
     * On press, modifiers go down before the key; on release, the key goes up and then every held
     * modifier is released. A keySym of 0 sends only modifier changes.
     */
    public synchronized void writeKeyEvent(int keySym,int modifiers,boolean pressed) {
        bufferPos = 0;
        if (pressed)
        	updateModifiers(modifiers);
        if (keySym != 0)
            appendKeyCode(keySym, pressed);
        if (!pressed)
        	updateModifiers(0);
        protocolContext.sendMessage(new PointerEventMessage((byte) 1, (short)(1), (short)(1), buffer, bufferPos));
    }

    /**
     * Appends a key event for each of Control, Shift and Alt whose bit differs from lastModifiers;
     * going from 0 to 5 appends Control and Shift presses, 16 bytes.
     */
    private void updateModifiers(int modifiers){
    	if ((modifiers & 4) != (lastModifiers & 4)) {
            appendKeyCode(65507, (modifiers & 4) != 0); // Control_L keysym
        }
        if ((modifiers & 1) != (lastModifiers & 1)) {
            appendKeyCode(65505, (modifiers & 1) != 0); // Shift_L keysym
        }
        if ((modifiers & 2) != (lastModifiers & 2)) {
            appendKeyCode(65513, (modifiers & 2) != 0); // Alt_L keysym
        }
        lastModifiers = modifiers;
    }

    /**
     * Appends one 8-byte RFB KeyEvent: type 4, down flag, two padding bytes, then the 32-bit
     * keysym, most significant byte first.
     */
    private byte[] appendKeyCode(int keyCode, boolean pressed) {
        buffer[bufferPos++] = 4;
        buffer[bufferPos++] = (byte) (pressed ? 1 : 0);
        buffer[bufferPos++] = 0;
        buffer[bufferPos++] = 0;
        buffer[bufferPos++] = (byte) ((keyCode >> 24) & 0xFF);
        buffer[bufferPos++] = (byte) ((keyCode >> 16) & 0xFF);
        buffer[bufferPos++] = (byte) ((keyCode >> 8) & 0xFF);
        buffer[bufferPos++] = (byte) (keyCode & 0xFF);
        return buffer;
    }
}
