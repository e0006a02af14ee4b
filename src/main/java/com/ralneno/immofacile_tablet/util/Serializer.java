/*
 * Turns a Serializable value into Base64 text bytes and back using Java object streams.
 * enregistrement writes the object to bytes, then Base64-encodes those bytes; lecture decodes a
 * Base64 string and reads one object, cast unchecked to T. lecture keeps its result in the
 * objetReturn field before returning it.
 */
package com.ralneno.immofacile_tablet.util;

import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public class Serializer<T>
{

    T objetReturn;

    public byte[] enregistrement(T data)
    {
        byte[] serializedTab;
        ByteArrayOutputStream resBos = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;
        try
        {
            out = new ObjectOutputStream(bos);
            out.writeObject(data);
            // If an exception is thrown before resBos is created, resBos stays null and an empty
            // array is returned.
            serializedTab = bos.toByteArray();

            out.close();
            bos.close();

            resBos = new ByteArrayOutputStream();
            // Base64.DEFAULT wraps long output with line breaks; lecture decodes with the same
            // flag, so the two match.
            Base64OutputStream b2 = new Base64OutputStream(resBos, Base64.DEFAULT);
            b2.write(serializedTab);
            b2.close();
            resBos.close();
        }
        catch (Exception e)
        {
            Error.report(e);
        }

        return resBos != null ? resBos.toByteArray() : new byte[]{};
    }

    public T lecture(String serial)
    {
        // An empty string gives an empty stream, so building the ObjectInputStream fails with an
        // IOException, which is reported, leaves in null and makes the method return null.
        byte[] data = (serial.getBytes().length == 0) ? null : serial.getBytes();
        ByteArrayInputStream bis = new ByteArrayInputStream((data == null) ? new byte[]{} : data);
        Base64InputStream b2 = new Base64InputStream(bis, Base64.DEFAULT);
        ObjectInput in = null;
        try
        {
            in = new ObjectInputStream(b2);
        }
        catch (IOException e)
        {
            Error.report(e);
        }

        try
        {
            objetReturn = null;
            // Reading and closing failures are only printed; a failed read leaves objetReturn
            // null.
            objetReturn = (in != null) ? (T) in.readObject() : null;
            if (in != null)
            {
                in.close();
            }

            bis.close();
            b2.close();

        }
        catch ( IllegalArgumentException | ClassNotFoundException | IOException e)
        {
            e.printStackTrace();
        }

        return objetReturn;
    }

}
