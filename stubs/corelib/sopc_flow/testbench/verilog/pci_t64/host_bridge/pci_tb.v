// Stand-in sample of the core library: host-bridge testbench top of pci_t64.
module pci_tb;
   wire pci_clk = $$REPLACE_OUTPUT_CLOCK;
endmodule
