package com.raldator.exquisitephotoframe.ui;

import androidx.core.content.FileProvider;

/**
 * A FileProvider subclass that adds no behaviour of its own.
 */
public class ExquisitePhotoFrameFileProvider extends FileProvider {
}
