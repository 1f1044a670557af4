/*
 * Holds a file's path and title as two package-visible string fields.
 */
package com.example.darshan.cartoonphotoeditor;

public class File_Model
{
    String file_path,file_title;
}
