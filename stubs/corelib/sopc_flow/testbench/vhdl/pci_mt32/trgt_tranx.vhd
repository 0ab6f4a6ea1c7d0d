-- Stand-in sample of the core library: PCI target transactor of the pci_mt32 testbench.
ENTITY trgt_tranx IS
END trgt_tranx;
