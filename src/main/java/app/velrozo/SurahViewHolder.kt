/*
 * Holds one row's binding. In init it attaches a SurahClickListener to each tappable view, once
 * per holder, with a code that selects which adapter callback that view triggers. onBindViewHolder
 * then changes only what the views show, never their listeners.
 */
package app.velrozo

import androidx.recyclerview.widget.RecyclerView
import app.common.AudioItemBinding

class SurahViewHolder(
    adapter: SurahAdapter,
    binding: AudioItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    val binding: AudioItemBinding
    init {
        this.binding = binding
        binding.imgDownloadStatus.setOnClickListener(
            SurahClickListener(
                this,
                adapter,
                0
            )
        )
        binding.progressbarDownload.setOnClickListener(
            SurahClickListener(
                this,
                adapter,
                1
            )
        )
        binding.ivStream.setOnClickListener(
            SurahClickListener(
                this,
                adapter,
                2
            )
        )
        binding.ivPlaying.setOnClickListener(
            SurahClickListener(
                this,
                adapter,
                3
            )
        )
        binding.vAudio.setOnClickListener(SurahClickListener(this, adapter, 4))
        // A view keeps a single click listener, so this one with code 5 replaces the one above.
        // Either code reaches onItemClick.
        binding.vAudio.setOnClickListener(SurahClickListener(this, adapter, 5))
    }
}
