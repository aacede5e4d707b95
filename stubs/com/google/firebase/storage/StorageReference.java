package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Part of the Firebase Storage replacement (see FirebaseStorage): a path in the storage folder.
 */
public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(storage, path + "/" + name);
    }

    /**
     * The object's http URL; a task that fails when the folder holds no such file.
     */
    public Task<Uri> getDownloadUrl() {
        if (!new File(storage.folder, path).isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location " + path));
        }
        return Tasks.forResult(Uri.parse(storage.baseUrl + Uri.encode(path, "/")));
    }
}
