package com.galtatec.fantasycam.manager.providers;

import androidx.core.content.FileProvider;

//更新文件
public class UpdateFileProvider extends FileProvider {

}
