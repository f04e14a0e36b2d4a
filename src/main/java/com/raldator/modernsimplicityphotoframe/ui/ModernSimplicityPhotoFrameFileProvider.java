package com.raldator.modernsimplicityphotoframe.ui;

import androidx.core.content.FileProvider;

public class ModernSimplicityPhotoFrameFileProvider extends FileProvider {
}
